// Stand-in for a renamed SDK URL helper in util (not served): only the members this app's code names.
package util

import android.webkit.URLUtil

object UrlUtils {
    @JvmStatic
    fun isWebUrl(url: String): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
