/*
 * Once the page loads, builds one script that may call setError and always calls setPrice with the
 * old and sale prices. Both calls run in a single evaluateJavascript call.
 */
package app.selsalin

import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

class PriceComparePageClient(assetLoader: WebViewAssetLoader, private val error: String?, private val oldPrice: String, private val salePrice: String) : AssetLoaderWebViewClient(assetLoader) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // A null or empty error gives null here, and listOfNotNull drops it, so the script holds
        // only the setPrice call.
        val evaluate = listOfNotNull(
            if (!error.isNullOrEmpty()) {
                "setError('${error.replace("'", "")}');\n"
            } else {
                null
            },
            "setPrice('${oldPrice.replace("'", "")}', '${salePrice.replace("'", "")}');"
        ).joinToString("")

        view?.evaluateJavascript(evaluate, null)
    }
}
