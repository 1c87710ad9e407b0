// Stand-in for a renamed SDK error logger in util (not served): only the members this app's code names.
package util

import android.util.Log

object Logs {
    @JvmStatic
    fun error(tag: String, error: Throwable) {
        Log.e(tag, "", error)
    }
}
