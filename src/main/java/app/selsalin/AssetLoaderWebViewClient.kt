/*
 * A WebView client that routes every resource request through a WebViewAssetLoader.
 */
package app.selsalin

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewAssetLoader

/**
 * Serves the premium page's bundled files through [assetLoader]; subclasses fill the page in
 * once it has loaded.
 */
open class AssetLoaderWebViewClient(private val assetLoader: WebViewAssetLoader) : WebViewClient() {
    /**
     * For URLs the loader does not handle it returns null, and WebView then loads them itself as
     * usual.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
        assetLoader.shouldInterceptRequest(request.url)
}
