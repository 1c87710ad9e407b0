/*
 * Sets click listeners on views, either plain or throttled by elapsed time.
 */
package app.ui

import android.os.SystemClock
import android.view.View

/** Click helpers for views (despite the name, no event bus is involved). */
object EventBusHolder {
    fun onClick(view: View, callback: (View) -> Unit) {
        view.setOnClickListener { callback(it) }
    }

    /** Calls [callback] at most once per [intervalMs]; taps in between are dropped. */
    fun onThrottledClick(view: View, intervalMs: Long, callback: (View) -> Unit) {
        // Each onThrottledClick call gets its own counter, so each view throttles on its own.
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With a 500 ms interval and taps at 1000, 1300 and 1600 ms, the first and third pass.
            // The 0 check lets the first tap through whatever the clock reads.
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                callback(it)
            }
        }
    }
}
