/*
 * Reports each paid event of an AdMob interstitial to analytics as an interstitial impression;
 * @JvmStatic lets Java listeners call onPaidEvent as a plain static method.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sylerel.medical.app.ads.AdsConst.AD_FORMAT
import com.sylerel.medical.app.ads.AdsConst.NETWORKS
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/** AdMob interstitial ads. */
object InterstitialAdsHelperAdMob {
    /** Paid event of a shown interstitial. */
    @JvmStatic
    fun onPaidEvent(interstitialAd: InterstitialAd, adValue: AdValue) {
        TrackerUtils.ad_impression_custom(NETWORKS.ADMOB, AD_FORMAT.INTERSTITIAL)
    }
}
