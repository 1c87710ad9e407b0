/*
 * Turns each paid event of a loaded AdMob rewarded ad into a rewarded impression event, the same
 * one AdsManager logs when a rewarded ad is shown.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.rewarded.RewardedAd
import com.sylerel.medical.app.ads.AdsConst.AD_FORMAT
import com.sylerel.medical.app.ads.AdsConst.NETWORKS
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/** Paid events of a loaded rewarded ad. */
object RewardedAdsHelperAdMobReloadListener {
    @JvmStatic
    fun onPaidEvent(rewardedAd: RewardedAd, adValue: AdValue) {
        TrackerUtils.ad_impression_custom(NETWORKS.ADMOB, AD_FORMAT.REWARDED)
    }
}
