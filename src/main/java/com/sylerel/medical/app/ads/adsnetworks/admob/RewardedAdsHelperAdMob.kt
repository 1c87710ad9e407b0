/*
 * Keeps a single log message in its companion, and requestAd overwrites it with a fixed text
 * whatever the context, helper or request, null included. The message is volatile, so a read on
 * another thread sees the newest write.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob

import android.content.Context
import com.google.android.gms.ads.AdRequest

/**
 * AdMob rewarded ads. No AdMob ad unit is set up in this build, so a request loads nothing and no
 * reward is ever granted.
 */
class RewardedAdsHelperAdMob {
    companion object {
        /** The outcome of the last rewarded ad request, for the log. */
        @JvmStatic
        @Volatile
        var lastMessage: String = "rewarded ad: not requested"
            private set

        /** Requests a rewarded ad. */
        @JvmStatic
        fun requestAd(context: Context?, helper: RewardedAdsHelperAdMob?, adRequest: AdRequest?) {
            lastMessage = "rewarded ad: no ad unit, nothing loaded"
        }
    }
}
