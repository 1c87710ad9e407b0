package app.selsalin

import android.content.Context

import com.appodeal.ads.utils.reflection.a_2

import io.sentry.util.h_2

import java.util.Calendar

class SaveRewardedAdsWorker() {
    /**
     * Stores the time of the rewarded ads dialog show and increments its counter.
     */
    fun save() {
        val sharedPreferences =
            a_2.d().getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.premium_bay_worker", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()


        editor.putLong("lastTimeRewardedAdsDialogShow", Calendar.getInstance().timeInMillis)
        // Only the counter is kept in h_2; the time is stored only in preferences.
        h_2.c += 1
        editor.putInt("countRewardedAdsDialogShow", h_2.c)

        // commit writes to disk synchronously on the calling thread.
        editor.commit()
    }
}
