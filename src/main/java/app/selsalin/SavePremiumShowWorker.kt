package app.selsalin

import android.content.Context

import com.sylerel.medical.app.application.AppServices


import java.util.Calendar

class SavePremiumShowWorker() {
    /**
     * Stores the time of the premium screen show and increments its counter.
     */
    fun save() {
        val sharedPreferences =
            AppServices.context().getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.premium_bay_worker", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // PremiumShowStats is updated before the write, so it changes even if commit returns false.
        PremiumShowStats.lastPremiumShowTime = Calendar.getInstance().timeInMillis
        editor.putLong("lastTimeSelsaLinActivityShow", PremiumShowStats.lastPremiumShowTime)
        PremiumShowStats.premiumShowCount += 1
        editor.putInt("countSelsaLinActivityShow", PremiumShowStats.premiumShowCount)

        // commit writes to disk synchronously on the calling thread.
        editor.commit()
    }
}
