// Stand-in for Google Play's billing service (no store under Robolectric): lists the app's product, takes no payment, and reports
// no purchase unless a test's own call adds one with own().
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject

class PlayStoreStandIn : BillingClient() {
    private var ready = false

    override fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        ready = false
    }

    override fun isReady() = ready

    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    /**
     * Every feature is reported as unsupported, whatever is asked; Play answers per feature and
     * device.
     */
    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.mapNotNull { sku ->
            PRICES[sku]?.let { (price, micros) ->
                SkuDetails(JSONObject().put("productId", sku).put("type", SkuType.INAPP).put("price", price)
                    .put("price_amount_micros", micros).put("price_currency_code", "USD")
                    .put("title", "Premium").put("description", "No ads").toString())
            }
        }
        // The listener runs at once on the calling thread, while Play's client answers
        // asynchronously.
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList(owned))

    override fun queryPurchases(skuType: String) = Purchase.PurchasesResult(result(BillingResponseCode.OK), ArrayList(owned))

    /**
     * History is always empty, even after own().
     */
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    /**
     * No purchase screen opens, and the PurchasesUpdatedListener is never called.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) =
        result(BillingResponseCode.BILLING_UNAVAILABLE, "This store takes no payment: nothing was bought.")

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

    /**
     * Consuming always fails as ITEM_NOT_OWNED, even for a purchase added with own().
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) =
        listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    companion object {
        /** The store's listing: product id to its price. */
        private val PRICES = mapOf("com.ads.disable" to ("$1.99" to 1_990_000L))

        /** Purchases reported as owned; they carry no Play signature. */
        private val owned = ArrayList<Purchase>()

        /** For a test's own call only: the store reports [sku] as bought. */
        fun own(sku: String) {
            owned += Purchase(JSONObject().put("productId", sku).put("purchaseToken", "token-$sku").put("purchaseState", 0)
                .put("purchaseTime", System.currentTimeMillis()).put("orderId", "order-$sku").put("acknowledged", false).toString(), "")
        }

        /** A fresh store with nothing owned: the factory for the app's billing client. */
        fun fresh(): (Context, PurchasesUpdatedListener) -> BillingClient {
            owned.clear()
            return { _, _ -> PlayStoreStandIn() }
        }
    }
}
