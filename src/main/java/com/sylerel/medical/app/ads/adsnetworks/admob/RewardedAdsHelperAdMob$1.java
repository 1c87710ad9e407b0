/*
 * Static accessor that cannot be instantiated and returns the rewarded helper's last log message
 * through the getter that @JvmStatic generates.
 */
package com.sylerel.medical.app.ads.adsnetworks.admob;

/**
 * Log message of the rewarded ad helper, under the name the message supplier uses.
 */
final class RewardedAdsHelperAdMob$1 {
    private RewardedAdsHelperAdMob$1() {
    }

    static String getMessage() {
        return RewardedAdsHelperAdMob.getLastMessage();
    }
}
