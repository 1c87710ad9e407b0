/*
 * Every request goes through whenReady. With the client connected it runs at once; otherwise it
 * joins pendingRequests and a connection starts. onBillingSetupFinished then runs the whole queue,
 * or fails each entry with the error text. A lost connection hands reconnection to DispatchTask.
 * Purchases from onPurchasesUpdated or syncPurchases go to CallbackDispatcher kind 0. A purchase
 * that reaches PurchaseAcknowledgedCallback ends in disburseEntitlement.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.core.AppLogger
import app.core.TaskExecutor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import billing.BillingResponse

/**
 * The app's Play Billing client: connects, syncs the owned purchases into [localBillingDb] and the
 * ads-off flag, looks up product details and starts a purchase. Every answer comes from Play;
 * when billing is unavailable the requests fail with a message and nothing is granted.
 */
class BillingRepository internal constructor(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {
    private val appContext: Context = context.applicationContext ?: context

    /**
     * Room only builds the database object here and opens the file on first access, so this line
     * does no disk work.
     */
    val localBillingDb: LocalBillingDb =
        Room.databaseBuilder(appContext, LocalBillingDb::class.java, DATABASE_NAME).build()

    /** The products this app sells. */
    val knownSkus: List<String> = listOf(SKU_DISABLE_ADS)

    val billingClient: BillingClient = clientFactory(appContext, this)

    /** False once the ad-free purchase has been granted; true when a sync finds no purchase. */
    val adsEnabled = MutableLiveData<Boolean>()

    /** Wait before the next reconnect attempt; DispatchTask doubles it on every retry. */
    @Volatile
    var retryDelayMillis = RETRY_DELAY_MILLIS

    /** Requests waiting for the connection: each has its work and its failure handler. */
    private val pendingRequests = ArrayList<Pair<() -> Unit, (String) -> Unit>>()

    fun connect() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingResponseCode.OK) {
            // A success resets the backoff, so the next lost connection retries after 1000 ms
            // again instead of after the doubled wait.
            retryDelayMillis = RETRY_DELAY_MILLIS
            runPendingRequests(null)
        } else {
            AppLogger.logBillingError { "onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}" }
            // The queue is emptied either way. On failure no queued request runs; each one gets
            // the error text through its own handler.
            runPendingRequests(errorText(result))
        }
    }

    override fun onBillingServiceDisconnected() {
        // The retry runs on the task executor, not on the billing callback thread; the wait it
        // uses comes from retryDelayMillis.
        TaskExecutor.getInstance().execute(DispatchTask(this, 0))
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            // OK with a null list does nothing. ITEM_ALREADY_OWNED re-reads the owned purchases
            // from Play instead of using this call's list.
            BillingResponseCode.OK -> if (purchases != null) CallbackDispatcher(this, 0).processPurchases(purchases)
            BillingResponseCode.ITEM_ALREADY_OWNED -> syncPurchases()
            else -> AppLogger.logBillingError { "onPurchasesUpdated: ${result.responseCode} ${result.debugMessage}" }
        }
    }

    /** Syncs the purchases Play reports as owned (the premium page does on opening). */
    fun syncPurchases() {
        whenReady({ AppLogger.logBillingError { "syncPurchases: $it" } }) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) {
                    CallbackDispatcher(this, 0).processPurchases(purchases)
                } else {
                    AppLogger.logBillingError { "queryPurchases: ${result.responseCode} ${result.debugMessage}" }
                }
            }
        }
    }

    /** Looks up a product; the answer is its details, or null and the reason. */
    fun querySkuDetails(sku: String, onResult: (SkuDetails?, String?) -> Unit) {
        // When the connection fails, the caller gets null and the reason, so onResult hears back
        // on both paths.
        whenReady({ onResult(null, it) }) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.querySkuDetailsAsync(params) { result, list ->
                // Caches the details, or logs the failure.
                val response = object : BillingResponse {
                    override val responseCode = result.responseCode
                }
                CallbackAdapter(this, 0).onSkuDetailsResponse(response, list?.let { ArrayList(it) })
                // The list can be null, empty or hold other products, so the match is by sku. For
                // example, an OK answer with an empty list and an empty debug message gives null
                // and "Billing is not available (0)".
                val details = list?.firstOrNull { it.sku == sku }
                // Only a found product's price is stored, as the store's formatted string, so
                // later reads from PreferencesHelper need no query.
                details?.let { PreferencesHelper.savePrice(appContext, sku, it.price) }
                onResult(details, if (details == null) errorText(result) else null)
            }
        }
    }

    /** Finds the owned or pending purchase of a product; null when Play reports none. */
    fun queryPurchase(sku: String, onResult: (Purchase?, String?) -> Unit) {
        whenReady({ onResult(null, it) }) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) {
                    // A purchase matches when the sku is among its skus. The first match wins, and
                    // when none matches the answer is null with no error.
                    onResult(purchases.firstOrNull { sku in it.skus }, null)
                } else {
                    onResult(null, errorText(result))
                }
            }
        }
    }

    /** Opens Play's purchase flow for a product; a failure is reported through [onError]. */
    fun launchPurchase(activity: Activity, sku: String, onError: (String) -> Unit) {
        // Details come first because the flow parameters are built from the SkuDetails object; a
        // missing reason falls back to UNAVAILABLE.
        querySkuDetails(sku) { details, error ->
            if (details == null) {
                onError(error ?: UNAVAILABLE)
            } else {
                // The query answer may come on another thread, so the purchase flow is started
                // from the UI thread with the activity.
                activity.runOnUiThread {
                    val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
                    val result = billingClient.launchBillingFlow(activity, params)
                    if (result.responseCode != BillingResponseCode.OK) onError(errorText(result))
                }
            }
        }
    }

    /**
     * Grants what a verified and acknowledged purchase buys: for the ad-free product, the premium
     * row, the product marked as no longer purchasable, and the ads-off flag.
     */
    fun disburseEntitlement(purchase: Purchase) {
        // A PENDING purchase, or one without the ad-free product, returns before anything is
        // written.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || SKU_DISABLE_ADS !in purchase.skus) {
            return
        }
        // The database writes go to the executor, off the calling thread. The preference and
        // adsEnabled updates below do not wait for them, so they can land before the rows.
        TaskExecutor.getInstance().execute {
            localBillingDb.getPremiumInfoDao().insert(true)
            val skuDetailsDao = localBillingDb.skuDetailsDao()
            skuDetailsDao.database.runInTransaction { skuDetailsDao.insertOrUpdate(SKU_DISABLE_ADS, false) }
        }
        PreferencesHelper.savePurchase(appContext, PreferencesHelper.Purchase.DISABLE_ADS, true)
        adsEnabled.postValue(false)
    }

    private fun whenReady(onError: (String) -> Unit, request: () -> Unit) {
        if (billingClient.isReady) {
            request()
            return
        }
        synchronized(pendingRequests) { pendingRequests.add(request to onError) }
        connect()
    }

    private fun runPendingRequests(error: String?) {
        // Copies and clears under the lock, then runs the requests outside it, so a request that
        // queues another one does not change the list being iterated.
        val requests = synchronized(pendingRequests) {
            ArrayList(pendingRequests).also { pendingRequests.clear() }
        }
        for ((request, onError) in requests) {
            if (error == null) request() else onError(error)
        }
    }

    /**
     * Play's debug message wins. A null or empty one gives the fallback; for example, response
     * code 3 yields "Billing is not available (3)".
     */
    private fun errorText(result: BillingResult): String =
        result.debugMessage.takeUnless { it.isNullOrEmpty() } ?: "$UNAVAILABLE (${result.responseCode})"

    /**
     * clientFactory is read only in the constructor, so a replacement has to be set before the
     * repository is created.
     */
    companion object {
        /** The ad-free (premium) product. */
        const val SKU_DISABLE_ADS = "com.ads.disable"

        private const val DATABASE_NAME = "purchase_db"
        private const val RETRY_DELAY_MILLIS = 1000L
        private const val UNAVAILABLE = "Billing is not available"

        /** Builds the Play Billing client; a host without Play puts its stand-in store here. */
        @Volatile
        var clientFactory: (Context, PurchasesUpdatedListener) -> BillingClient = { context, listener ->
            BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build()
        }

        /** One per app (held by the app container). */
        @JvmStatic
        fun getInstance(): BillingRepository = AppServices.container().billingRepository
    }
}
