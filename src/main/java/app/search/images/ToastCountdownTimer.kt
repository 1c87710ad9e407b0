/*
 * Repeats one toast on a timer so the photo screen's long messages stay visible.
 */
package app.search.images

import android.os.CountDownTimer
import android.widget.Toast
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

/** The same timer under the name the labeler failure listener uses. */
typealias ToastTimer = ToastCountdownTimer

/**
 * Shows the toast again on every tick, so a long message stays on screen for [DURATION_MS]
 * instead of one toast length; it stops early when the activity is finishing.
 */
class ToastCountdownTimer(
    private val toast: Toast,
    private val activity: SearchByImageActivity,
) : CountDownTimer(DURATION_MS, TICK_MS) {

    /**
     * The first tick comes at start and then every 3 s, at about 10, 7, 4 and 1 s left. That makes
     * four shows before onFinish at 10 s.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing) {
            // Stops the remaining ticks and removes the toast that is still showing.
            cancel()
            toast.cancel()
            return
        }
        toast.show()
    }

    override fun onFinish() {
        toast.cancel()
    }

    companion object {
        private const val DURATION_MS = 10_000L
        private const val TICK_MS = 3_000L
    }
}
