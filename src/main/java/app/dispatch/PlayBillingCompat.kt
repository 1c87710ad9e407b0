/*
 * Builds AcknowledgePurchaseParams from params.c, cast to String, and passes the listener through
 * unchanged; the cast throws when c holds anything else.
 */
package app.dispatch

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient

/**
 * Acknowledges the purchase whose token is held in [params]: the purchase sync calls Play
 * Billing's acknowledgePurchase under its obfuscated name.
 */
internal fun BillingClient.a(params: i1.l_2, listener: AcknowledgePurchaseResponseListener) {
    acknowledgePurchase(
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.c as String).build(),
        listener
    )
}
