/*
 * Exposes two methods to the page's JavaScript. upgrade starts a purchase task for the stored sale
 * id and logs 1. closePage logs 0 and finishes the host activity.
 */
package app.selsalin

import app.core.TaskExecutor

import android.content.Context
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity

import app.dispatch.PurchaseManager
import app.dispatch.PurchaseTask

import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.utils.analytics.TrackerUtils

class SelsaLinBridge(private val context: Context, private val placeFrom: String, private val saleId: String) {
    @JavascriptInterface
    fun upgrade() {
        if (context is AppCompatActivity) {
            val purchaseManager = PurchaseManager.getInstance()
            TaskExecutor.getInstance().execute(PurchaseTask(purchaseManager, saleId, context, placeFrom))
            TrackerUtils.premium_bay(1)
        } else {
            // With a context that is not an activity, no purchase starts and nothing is tracked;
            // the user only sees this toast.
            AppServices.showToast(MyApplication.Companion,
                "Unknown error. Please restart app.")
        }
    }

    @JavascriptInterface
    fun closePage() {
        TrackerUtils.premium_bay(0)
        (context as? AppCompatActivity)?.finish()
    }
}
