/*
 * Static helpers that reach the running MyApplication, so they work only after its onCreate has
 * stored the instance. showToast moves to the main thread when needed, then records the new toast
 * in MyApplication.toast before showing it.
 */
package com.sylerel.medical.app.application

import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.core.TaskExecutor
import app.init.MiscRunnable

/**
 * The app's service locator: the app container, the application context, strings and toasts. An
 * instance only carries its [kind].
 */
class AppServices(val kind: Int) {
    companion object {
        @JvmStatic
        fun container(): AppContainer = MyApplication.getInstance().container

        @JvmStatic
        fun context(): Context = MyApplication.getInstance()

        @JvmStatic
        fun getString(@StringRes resId: Int): String = context().getString(resId)

        /**
         * Shows [text] as a short toast that replaces the one shown before. [owner] is the
         * caller's application reference; the toast always uses the application context.
         */
        @JvmStatic
        fun showToast(owner: Any?, text: String) {
            val show = Runnable {
                MiscRunnable(0).run()
                val toast = Toast.makeText(context(), text, Toast.LENGTH_SHORT)
                MyApplication.toast = toast
                toast.show()
            }
            // Toasts must be made on a thread with a looper, so off the main thread the work is
            // posted there instead of run in place.
            if (Looper.myLooper() == Looper.getMainLooper()) show.run() else TaskExecutor.postToMainThread(show)
        }
    }
}
