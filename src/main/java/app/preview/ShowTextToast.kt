/*
 * Toasts the given text through AppServices, while callers such as showAddFailedToast handle the
 * main-thread switch.
 */
package app.preview

import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication

suspend fun showTextToast(text: String) {
    val companion = MyApplication.Companion
    AppServices.context()
    AppServices.showToast(companion, text)
}
