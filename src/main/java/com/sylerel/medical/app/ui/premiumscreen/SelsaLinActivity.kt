/*
 * Shows the premium page in a WebView that loads bundled assets. onCreate reads the product and
 * the entry point from the intent, exposes a bridge to the page's JavaScript, records the showing
 * in the background and starts loadPage. Billing answers arrive in callbacks that pick a page
 * client, and showPage installs that client and loads the page on the UI thread. The companion's
 * handlers start the purchase task or close the screen, each with its own tracking value.
 */
package com.sylerel.medical.app.ui.premiumscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewAssetLoader
import app.core.TaskExecutor
import app.dialogs.DialogActionListener
import app.dialogs.ViewActionListener
import app.dispatch.BillingRepository
import app.dispatch.PurchaseManager
import app.dispatch.PurchaseTask
import app.selsalin.AssetLoaderWebViewClient
import app.selsalin.ErrorPageClient
import app.selsalin.PriceComparePageClient
import app.selsalin.PricePageClient
import app.selsalin.PurchaseStatusClient
import app.selsalin.SavePremiumShowWorker
import app.selsalin.SelsaLinBridge
import app.selsalin.SelsaLinLauncher
import com.android.billingclient.api.Purchase
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The premium (remove ads) page: a bundled web page that shows the purchase state from Play, or
 * the price (with the regular price beside a sale price), or why billing cannot be used. The
 * page's buy and close buttons call [SelsaLinBridge]; the screen's own buttons do the same.
 */
class SelsaLinActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var assetLoader: WebViewAssetLoader
    /**
     * The entry point from the intent; empty when the intent has none.
     */
    private var fromId = ""
    /**
     * The product shown and bought: the ad-free product, unless the intent names another.
     */
    private var saleId = BillingRepository.SKU_DISABLE_ADS

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromId = intent.getStringExtra(EXTRA_FROM_ID) ?: ""
        saleId = intent.getStringExtra(EXTRA_SALE_ID) ?: BillingRepository.SKU_DISABLE_ADS

        // Maps /assets/ to the app's bundled assets.
        assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()
        setContentView(R.layout.activity_selsalin)
        webView = findViewById(R.id.selsalin_web)
        webView.settings.javaScriptEnabled = true
        // The page's JavaScript reaches the bridge as SelsaLin; the bridge gets the same product
        // and entry point as the screen's own buttons.
        webView.addJavascriptInterface(SelsaLinBridge(this, fromId, saleId), "SelsaLin")
        findViewById<View>(R.id.selsalin_buy).setOnClickListener(DialogActionListener(this, 3, saleId, fromId))
        findViewById<View>(R.id.selsalin_close).setOnClickListener(ViewActionListener(this, 20))

        // Runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { SavePremiumShowWorker().save() }
        loadPage()
    }

    private fun loadPage() {
        val billing = BillingRepository.getInstance()
        billing.syncPurchases()
        billing.queryPurchase(saleId) { purchase, error ->
            when {
                // An existing purchase comes before any price: the status page gets whether it is
                // still pending, its purchase time as a locale date, and its order id or an empty
                // string.
                purchase != null -> showPage(
                    PurchaseStatusClient(
                        assetLoader,
                        purchase.purchaseState == Purchase.PurchaseState.PENDING,
                        DateFormat.getDateInstance().format(Date(purchase.purchaseTime)),
                        purchase.orderId ?: ""
                    )
                )
                // With no purchase and an error, the error page is shown; with neither, the prices
                // are loaded.
                error != null -> showPage(ErrorPageClient(assetLoader, error))
                else -> loadPrices(billing)
            }
        }
    }

    /** A sale product is shown next to the regular price of the ad-free product. */
    private fun loadPrices(billing: BillingRepository) {
        billing.querySkuDetails(saleId) { details, error ->
            when {
                details == null -> showPage(ErrorPageClient(assetLoader, error))
                // The ad-free product itself shows one price. Any other sale product needs a
                // second query for the ad-free price, and if that query fails, only the sale price
                // is shown, with no comparison.
                saleId == BillingRepository.SKU_DISABLE_ADS -> showPage(PricePageClient(assetLoader, null, details.price))
                else -> billing.querySkuDetails(BillingRepository.SKU_DISABLE_ADS) { regular, _ ->
                    showPage(
                        if (regular != null) PriceComparePageClient(assetLoader, null, regular.price, details.price)
                        else PricePageClient(assetLoader, null, details.price)
                    )
                }
            }
        }
    }

    private fun showPage(client: AssetLoaderWebViewClient) {
        // Billing callbacks may arrive on another thread, so the WebView is touched only on the UI
        // thread, and not at all once the activity is finishing or destroyed.
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                webView.webViewClient = client
                // Every state loads the same URL; only the client installed just before differs.
                webView.loadUrl(PAGE_URL)
            }
        }
    }

    companion object {
        private const val EXTRA_FROM_ID = "from_id"
        private const val EXTRA_SALE_ID = "saleid"
        /**
         * Same host as the asset loader's default domain, so the request can be answered from the
         * bundled assets.
         */
        private const val PAGE_URL = "https://appassets.androidplatform.net/assets/selsalin/premium.html"

        /** Opens the page for the ad-free product; [from] names the entry point. */
        fun startBillingProcess(@StringRes from: Int, context: Context) {
            SelsaLinLauncher.openPremiumScreen(from, context)
        }

        /** Opens the page from a rewarded-ad offer; a null [saleId] means the ad-free product. */
        fun startMe(place: AdsManager.Companion.Place, saleId: String?, activity: Activity) {
            // place.id becomes the entry point passed in the intent.
            activity.startActivity(
                SelsaLinLauncher.createIntent(activity, place.id, saleId ?: BillingRepository.SKU_DISABLE_ADS)
            )
        }

        /** Buys [purchasedItem] (the page's product when null); [body] names the entry point. */
        fun handlePurchaseClick(activity: SelsaLinActivity, purchasedItem: String?, body: String?, v: View) {
            // The purchase runs on TaskExecutor; a null item or body falls back to the sale id and
            // entry point this activity read from its intent.
            TaskExecutor.getInstance().execute(
                PurchaseTask(PurchaseManager.getInstance(), purchasedItem ?: activity.saleId, activity, body ?: activity.fromId)
            )
            // Tracked as 1 for buying; closing tracks 0.
            TrackerUtils.premium_bay(1)
        }

        /** Closes the page. */
        fun handleButtonClick(activity: SelsaLinActivity, v: View) {
            TrackerUtils.premium_bay(0)
            activity.finish()
        }
    }
}
