/*
 * Shows the watch-later confirmation toast after switching to the main dispatcher.
 */
package app.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyAddedJob() {
    withContext(Dispatchers.Main.immediate) {
        showAddedToast()
    }
}
