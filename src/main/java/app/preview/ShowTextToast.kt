package app.preview

import com.appodeal.ads.utils.reflection.a_2
import com.sylerel.medical.app.application.MyApplication

/**
 * Shows the given text unchanged; showAddFailedToast calls this on the main dispatcher.
 */
suspend fun showTextToast(text: String) {
    val companion = MyApplication.Companion
    a_2.d()
    a_2.h(companion, text)
}
