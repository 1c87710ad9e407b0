/*
 * After the page finishes loading, passes an optional error message to it by calling the page's
 * setError function, with single quotes removed from the message.
 */
package app.selsalin

import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

class ErrorPageClient(assetLoader: WebViewAssetLoader, private val errorMessage: String?) : AssetLoaderWebViewClient(assetLoader) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!errorMessage.isNullOrEmpty()) {
            view?.evaluateJavascript("setError('${errorMessage.replace("'", "")}');", null)
        }
    }
}
