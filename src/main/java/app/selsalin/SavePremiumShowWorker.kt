package app.selsalin

import android.content.Context

import com.appodeal.ads.utils.reflection.a_2

import io.sentry.util.h_2

import java.util.Calendar

class SavePremiumShowWorker() {
    /**
     * Stores the time of the premium screen show and increments its counter.
     */
    fun save() {
        val sharedPreferences =
            a_2.d().getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.premium_bay_worker", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // h_2 is updated before the write, so it changes even if commit returns false.
        h_2.a = Calendar.getInstance().timeInMillis
        editor.putLong("lastTimeSelsaLinActivityShow", h_2.a)
        h_2.b += 1
        editor.putInt("countSelsaLinActivityShow", h_2.b)

        // commit writes to disk synchronously on the calling thread.
        editor.commit()
    }
}
