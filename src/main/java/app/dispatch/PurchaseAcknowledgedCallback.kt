/*
 * Serves both as the acknowledgement listener and as a plain Runnable. A purchase acknowledged
 * earlier skips the round trip to Play, while both paths end in the same disburseEntitlement call.
 */
package app.dispatch

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.core.AppLogger

/**
 * Grants a verified purchase once Play has acknowledged it ([run] grants it directly when it was
 * acknowledged before).
 */
class PurchaseAcknowledgedCallback(
    private val billingRepository: BillingRepository,
    private val purchase: Purchase
) : AcknowledgePurchaseResponseListener, Runnable {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingResponseCode.OK) {
            run()
        } else {
            // A failed acknowledgement is only logged, and nothing is granted here.
            AppLogger.logBillingError { "acknowledgePurchase: ${result.responseCode} ${result.debugMessage}" }
        }
    }

    override fun run() {
        billingRepository.disburseEntitlement(purchase)
    }
}
