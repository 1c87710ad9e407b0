/*
 * Runs one of several argument-free actions chosen by kind. These include clearing the app's
 * toast, resetting a flag after renaming the thread, and delegating to static helpers. Any other
 * kind swaps the window manager's root view list through reflection.
 */
package app.init

import android.util.Log
import android.view.View
import com.appodeal.ads.f2_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.sylerel.medical.app.application.MyApplication
import io.sentry.android.replay.y_2
import java.lang.reflect.Field

class MiscRunnable(
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {

                // Cancels any toast that is showing and drops the reference, so the field is null
                // afterwards.
                MyApplication.toast?.cancel()
                MyApplication.toast = null
            }

            1 -> {

                Thread.currentThread().name = "ApdFullscreenRenderReset"
                f2_2.a.set(false)
            }

            2 -> {
                AlarmManagerSchedulerBroadcastReceiver.a()
            }

            3 -> {

                com.vungle.ads.internal.executor.e.c()
            }

            4 -> {

                com.vungle.ads.internal.executor.e.a()
            }

            else -> {

                // Replaces the window manager's list of root views through reflection.
                val holder = io.sentry.android.replay.b.g
                try {
                    // If either lazily held value is null, nothing changes. Any throwable inside
                    // the try is logged with the WindowManagerSpy tag and is not rethrown.
                    y_2.b.value?.let { rootValue ->
                        (y_2.c.value as Field?)?.let { viewsField ->
                            val ptr = viewsField.get(rootValue)
                            @Suppress("UNCHECKED_CAST")
                            viewsField.set(rootValue, holder.invoke(ptr as ArrayList<View>))
                        }
                    }
                } catch (th: Throwable) {
                    Log.w("WindowManagerSpy", th)
                }
            }
        }
    }
}
