/*
 * Handles the single callback the install-referrer client gives once it connects. On success it
 * splits the referrer string into its utm parameters for TrackerUtils and stores the click time in
 * milliseconds through StaticData. When the feature is unsupported it stores 0 instead, and when
 * the service is unavailable it only logs. The client comes from the ItemsListActivity that owns
 * it, and its connection is ended after any response code, handled or not.
 */
package referrer

import android.net.Uri
import android.util.Log
import app.core.AppLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.sylerel.medical.app.ads.adsnetworks.admob.ResultSupplier
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/**
 * Reads the install referrer once: its campaign goes to analytics and its click time to
 * StaticData, which then stops asking for it.
 *
 * @param kind the caller's callback index (19: the main screen's referrer request)
 */
class ReferrerStateListener(
    private val activity: ItemsListActivity,
    private val kind: Int,
) : InstallReferrerStateListener {

    /**
     * Response codes other than the three below do nothing here but still reach endConnection.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = activity.referrerClient
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val details = client.installReferrer
                    // The raw referrer is a bare query string, so a "?" is prefixed to let Uri
                    // read it as parameters: "utm_source=news&utm_medium=email" gives source
                    // "news", medium "email" and "" for campaign and term; a null referrer gives
                    // four empty strings.
                    val campaign = Uri.parse("?" + (details.installReferrer ?: ""))
                    TrackerUtils.campaign_details(
                        campaign.getQueryParameter("utm_source") ?: "",
                        campaign.getQueryParameter("utm_medium") ?: "",
                        campaign.getQueryParameter("utm_campaign") ?: "",
                        campaign.getQueryParameter("utm_term") ?: "",
                    )
                    // The client reports seconds and StaticData gets milliseconds; the product is
                    // a Long, so 1700000000 s becomes 1700000000000 ms without overflow.
                    StaticData.saveInstallReferrer(activity, details.referrerClickTimestampSeconds * 1000)
                } catch (e: Exception) {
                    // A read failure is logged and swallowed, so nothing is saved and the
                    // connection is still ended below.
                    AppLogger.logError(TAG, e) { "reading the install referrer failed" }
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                warn(ResultSupplier(26).invoke() as String)
                // This device never has a referrer to give.
                StaticData.saveInstallReferrer(activity, 0)
            }
            // A temporary outage saves nothing, so StaticData keeps whatever it held before.
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                warn(ResultSupplier(27).invoke() as String)
            }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Log.w is called only when AppLogger allows WARN.
     */
    private fun warn(message: String) {
        if (AppLogger.isLoggable(Log.WARN)) Log.w(TAG, message)
    }

    companion object {
        private const val TAG = "ReferrerStateListener"
    }
}
