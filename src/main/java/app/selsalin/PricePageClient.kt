/*
 * After load, runs an optional setError call and then setPrice with one price, stripping single
 * quotes from each string.
 */
package app.selsalin

import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

class PricePageClient(assetLoader: WebViewAssetLoader, private val error: String?, private val price: String) : AssetLoaderWebViewClient(assetLoader) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Example: an error of "" and a price of "9.99" produce just "setPrice('9.99');".
        val evaluate = listOfNotNull(
            if (!error.isNullOrEmpty()) {
                "setError('${error.replace("'", "")}');\n"
            } else {
                null
            },
            "setPrice('${price.replace("'", "")}');"
        ).joinToString("")

        view?.evaluateJavascript(evaluate, null)
    }
}
