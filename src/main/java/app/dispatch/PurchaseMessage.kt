/*
 * The text is built only when invoke is called. Every kind other than 0 and 1 gives the
 * already-acknowledged text.
 */
package app.dispatch

import com.android.billingclient.api.Purchase

/** Log text about one purchase in the sync: 0 signature check failed, 1 pending, 2 acknowledged. */
class PurchaseMessage(private val purchase: Purchase, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "processPurchases: signature check failed for ${purchase.skus}"
        1 -> "processPurchases: purchase pending for ${purchase.skus}"
        else -> "processPurchases: purchase already acknowledged for ${purchase.skus}"
    }
}
