// Stand-in for the IAB Open Measurement SDK logger, renamed into app.logging (not served): only the members this app's code names.
package app.logging

import android.util.Log

object SdkLog {
    @JvmStatic
    fun logError(message: String, error: Throwable) {
        Log.e("SdkLog", message, error)
    }
}
