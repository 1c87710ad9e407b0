/*
 * Performs one deferred action, chosen by an integer kind, on a single target that must have the
 * type its branch casts to; a mismatched target throws ClassCastException at the cast. Most
 * branches cast the target and pass it to a static helper or method. Kind 0 drains two executors
 * with bounded waits, kind 8 loads an ad and reports failures back, and kind 17 prunes stale
 * files. Several branches rename the current thread first, and that name stays on the thread after
 * run returns.
 */
package app.core

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import app.callback.AdLoadCallback
import app.diagnostics.DebugMetaOwner
import app.pending.PendingAction
import app.util.ExceptionUtils
import app.work.WorkItem
import com.applovin.impl.ca
import com.applovin.impl.u0_2
import com.appodeal.ads.J3_2
import com.appodeal.ads.V2_2
import com.appodeal.ads.context.k_2
import com.appodeal.ads.j1_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.t3_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.w2_2
import com.appodeal.ads.z1_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import io.bidmachine.InitializationCallback
import io.sentry.R0_2
import io.sentry.android.core.AppLifecycleIntegration
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class SwitchRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {

                // The pool is shut down gracefully so queued tasks may finish, while the fallback
                // executor is stopped at once and its queued tasks are dropped.
                val adPipeline = target as TaskExecutor
                val executor = adPipeline.pool as ThreadPoolExecutor
                executor.shutdown()
                val scheduledExecutor = adPipeline.fallbackExecutor as ExecutorService
                scheduledExecutor.shutdownNow()
                try {
                    val timeout = 60L
                    val unit = TimeUnit.SECONDS
                    // Waits up to 60 seconds for the pool to finish. If it is still running, its
                    // tasks are interrupted and the code waits up to another 60 seconds, so this
                    // branch can block its thread for about two minutes.
                    if (executor.awaitTermination(timeout, unit).not()) {
                        executor.shutdownNow()
                        if (executor.awaitTermination(timeout, unit).not()) {
                            val messageSupplier = MessageTable(6)
                            // The message is only produced when level 3 logging is enabled.
                            if (AppLogger.isLoggable(3)) {
                                messageSupplier.invoke()
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    // If the waiting thread is interrupted, the pool is forced to stop instead of
                    // waiting any longer.
                    executor.shutdownNow()
                }
            }

            1 -> {

                val comp: ComponentActivity = target as ComponentActivity
                comp.invalidateOptionsMenu()
            }

            2 -> {

                val reporter = target as FullyDrawnReporter
                FullyDrawnReporter.a(reporter)
            }

            3 -> {

                val task = target as ca
                ca.a(task)
            }

            4 -> {

                val taskManager = target as com.applovin.impl.sdk.d
                com.applovin.impl.sdk.d.a(taskManager)
            }

            5 -> {

                val self = target as u0_2
                u0_2.k(self)
            }

            6 -> {

                val editor = target as SharedPreferences.Editor
                // commit writes synchronously on whichever thread runs this task.
                editor.commit()
            }

            7 -> {

                val request = target as j1_2
                // Renames the running thread; the name is not restored afterwards, so a pooled
                // thread keeps it for later tasks.
                Thread.currentThread().name = "ApdAdObjectDestroy"
                request.i()
            }

            8 -> {

                val launchHandler = target as t3_2
                // Any throwable from this block, including a failed cast of f or c, is logged and
                // passed to launchHandler.a as a LoadingError: a JSONException maps to
                // IncorrectAdunit and everything else to InternalError.
                try {
                    Thread.currentThread().name = "ApdAdObjectLoader"
                    val request = launchHandler.f as j1_2
                    request.b(
                        k_2.b,
                        launchHandler.c as w2_2,
                        AdLoadCallback(launchHandler, 8),
                    )
                } catch (th: Throwable) {
                    Log.log(th)
                    launchHandler.a(
                        when (th) {
                            is JSONException -> LoadingError.IncorrectAdunit
                            else -> LoadingError.InternalError
                        },
                    )
                }
            }

            9 -> {

                val task = target as V2_2
                Thread.currentThread().name = "ApdDebugNetwork"
                val debugNetwork = z1_2.f()
                val adType = task.c.f
                // The compiled suspend lambda is started directly as the coroutine body.
                @Suppress("UNCHECKED_CAST")
                val block = J3_2(debugNetwork, adType, null) as suspend CoroutineScope.() -> Unit
                // launch returns immediately, so run can finish before the block launched on
                // debugNetwork.a() completes.
                debugNetwork.a().launch(block = block)
            }

            10 -> {

                val workInitializer = target as WorkInitializer
                WorkInitializer.b(workInitializer)
            }

            11 -> {

                val holder = target as ForegroundNotifier
                ForegroundNotifier.a(holder)
            }

            12 -> {

                val manager = target as FirebaseInstallations
                FirebaseInstallations.d(manager)
            }

            13 -> {

                val executorModule = target as com.vungle.ads.internal.executor.e
                com.vungle.ads.e.b(executorModule)
            }

            14 -> {

                val integration = target as com.vungle.ads.internal.util.a_2
                com.vungle.ads.internal.util.a_2.a(integration)
            }

            15 -> {

                val holder = target as DebugMetaOwner
                // g is called only when debugMeta exists and k returns true, but handle is cleared
                // in every case.
                holder.debugMeta?.let {
                    if (it.k()) {
                        it.g()
                    }
                }
                holder.handle = null
            }

            16 -> {
                val callback = target as InitializationCallback
                callback.onInitialized()
                return
            }

            17 -> {
                // Removes entries of the directory that are older than five minutes.
                val file = target as File
                // listFiles returns null when the target is not a directory or cannot be read, and
                // in that case nothing is deleted.
                file.listFiles()?.let { list ->
                    val thresholdMs = TimeUnit.MINUTES.toMillis((5).toLong())
                    // The threshold is 300000 ms, so if R0_2.e_3 were 1000000, every entry last
                    // modified before 700000 would be deleted.
                    val cutOffMs = (R0_2.e_3 - thresholdMs)
                    // The lambda parameter shadows the directory variable, so inside the loop file
                    // refers to each listed entry.
                    list.forEach { file ->
                        if (file.lastModified() < cutOffMs) {
                            ExceptionUtils.deleteFile(file)
                        }
                    }
                }
            }

            18 -> {


                val integration = target as AppLifecycleIntegration

                integration.a()
            }

            19 -> {
                val manager = target as WorkItem
                WorkItem.perform(manager)
            }

            else -> {

                val holder = target as PendingAction
                PendingAction.perform(holder)
            }
        }
    }
}
