/*
 * After the page loads, reports the purchase state to it. It calls setPending when the purchase is
 * pending and setPurchase otherwise, each with the date and the order id.
 */
package app.selsalin

import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

class PurchaseStatusClient(
    assetLoader: WebViewAssetLoader,
    private val pending: Boolean,
    private val date: String,
    private val orderId: String
) : AssetLoaderWebViewClient(assetLoader) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // trimIndent drops the leading and trailing blank lines and the shared indentation, so
        // each branch becomes one call line. Single quotes are removed from orderId only.
        view?.evaluateJavascript(
            if (pending) ("\n" +
                    "                    setPending('${date}', '${orderId.replace("'", "")}');\n" +
                    "                ")
                .trimIndent() else ("\n" +
                    "                   setPurchase('${date}', '${orderId.replace("'", "")}');  \n" +
                    "                ")
                .trimIndent(),
            null
        )
    }
}
