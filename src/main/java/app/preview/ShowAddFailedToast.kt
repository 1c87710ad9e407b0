/*
 * Formats the error into a localized message and shows it as a toast on the main dispatcher.
 */
package app.preview

import com.sylerel.medical.app.application.AppServices
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showAddFailedToast(error: Throwable) {
    val resources = AppServices.context().resources
    // A null error message is formatted as a fixed fallback text.
    val message = resources.getString(
            R.string.links_failed_add_watch_later,
                error.message ?: "Unknown error"
            )
    withContext(Dispatchers.Main.immediate) {
        showTextToast(message)
    }
}
