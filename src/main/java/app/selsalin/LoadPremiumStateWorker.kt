/*
 * Reads the premium screen show time and count, plus the rewarded dialog show count, from private
 * preferences into PremiumShowStats. It then returns the same preferences object to the caller.
 */
package app.selsalin

import android.content.Context
import android.content.SharedPreferences


class LoadPremiumStateWorker(private val context: Context) {
    /**
     * Loads the stored premium screen and rewarded dialog show statistics into [PremiumShowStats].
     */
    fun load(): SharedPreferences {
        val sharedPreferences = context.getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.premium_bay_worker", Context.MODE_PRIVATE)

        PremiumShowStats.lastPremiumShowTime = sharedPreferences.getLong("lastTimeSelsaLinActivityShow", 0)
        // Missing keys read as 0, so a first run starts with zero counts and a zero show time.
        PremiumShowStats.premiumShowCount = sharedPreferences.getInt("countSelsaLinActivityShow", 0)
        sharedPreferences.getLong("lastTimeRewardedAdsDialogShow", 0)
        PremiumShowStats.rewardedDialogShowCount = sharedPreferences.getInt("countRewardedAdsDialogShow", 0)

        return sharedPreferences
    }
}
