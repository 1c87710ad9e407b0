/*
 * Hands off to launchPurchase on whatever thread runs it; placeFrom appears only in the debug log.
 */
package app.dispatch

import android.app.Activity
import android.widget.Toast
import app.core.AppLogger

/**
 * Starts the purchase of [saleId] from the premium page. A failure (for example billing not
 * available) is shown as a toast.
 */
class PurchaseTask(
    private val purchaseManager: PurchaseManager,
    private val saleId: String,
    private val activity: Activity,
    private val placeFrom: String
) : Runnable {
    override fun run() {
        AppLogger.logBillingDebug { "purchase $saleId from $placeFrom" }
        purchaseManager.launchPurchase(activity, saleId) { message ->
            activity.runOnUiThread {
                // The error can arrive on a billing thread, so the toast is shown from the UI
                // thread.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
