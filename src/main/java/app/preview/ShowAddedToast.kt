/*
 * Fetches the watch-later confirmation string and toasts it through AppServices, leaving the
 * thread switch to notifyAddedJob.
 */
package app.preview

import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication
import com.jalnevo.dictionaries.dictionary7.R

suspend fun showAddedToast() {
    val companion = MyApplication.Companion
    val message = AppServices.context().resources.getString(R.string.links_added_to_watch_later)
    AppServices.showToast(companion, message)
}
