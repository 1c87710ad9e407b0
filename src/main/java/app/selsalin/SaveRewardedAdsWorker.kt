package app.selsalin

import android.content.Context

import com.sylerel.medical.app.application.AppServices


import java.util.Calendar

class SaveRewardedAdsWorker() {
    /**
     * Stores the time of the rewarded ads dialog show and increments its counter.
     */
    fun save() {
        val sharedPreferences =
            AppServices.context().getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.premium_bay_worker", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()


        editor.putLong("lastTimeRewardedAdsDialogShow", Calendar.getInstance().timeInMillis)
        // Only the counter is kept in PremiumShowStats; the time is stored only in preferences.
        PremiumShowStats.rewardedDialogShowCount += 1
        editor.putInt("countRewardedAdsDialogShow", PremiumShowStats.rewardedDialogShowCount)

        // commit writes to disk synchronously on the calling thread.
        editor.commit()
    }
}
