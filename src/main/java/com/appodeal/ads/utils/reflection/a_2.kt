package com.appodeal.ads.utils.reflection

import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.core.TaskExecutor
import app.init.MiscRunnable
import com.sylerel.medical.app.application.AppContainer
import com.sylerel.medical.app.application.MyApplication

/**
 * The app's service locator (the name is the one the app was built with): the app container, the
 * application context, strings and toasts. An instance only carries its [kind].
 */
class a_2(val kind: Int) {
    companion object {
        @JvmStatic
        fun c(): AppContainer = MyApplication.getInstance().container

        @JvmStatic
        fun d(): Context = MyApplication.getInstance()

        @JvmStatic
        fun f(@StringRes resId: Int): String = d().getString(resId)

        /**
         * Shows [text] as a short toast that replaces the one shown before. [owner] is the
         * caller's application reference; the toast always uses the application context.
         */
        @JvmStatic
        fun h(owner: Any?, text: String) {
            val show = Runnable {
                MiscRunnable(0).run()
                val toast = Toast.makeText(d(), text, Toast.LENGTH_SHORT)
                MyApplication.toast = toast
                toast.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) show.run() else TaskExecutor.postToMainThread(show)
        }
    }
}
