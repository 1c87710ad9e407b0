/*
 * Logs every paid event of an AdMob banner as a banner impression, the same event AdsManager logs
 * when a banner finishes loading.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.sylerel.medical.app.ads.AdsConst.AD_FORMAT
import com.sylerel.medical.app.ads.AdsConst.NETWORKS
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/** Paid events of an AdMob banner. */
object AdsBannerAdMobHelper {
    @JvmStatic
    fun onPaidEvent(adView: AdView, adValue: AdValue) {
        TrackerUtils.ad_impression_custom(NETWORKS.ADMOB, AD_FORMAT.BANNER)
    }
}
