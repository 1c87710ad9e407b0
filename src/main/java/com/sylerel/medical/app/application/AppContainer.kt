/*
 * Builds the app-wide services for MyApplication. Most of them are lazy, created on first access
 * and then reused, while the coroutine scope exists from construction. Database access goes
 * through the application's own holder, and remoteConfig() builds a new reader on each call.
 */
package com.sylerel.medical.app.application

import android.app.Activity
import android.content.Intent
import app.compat.ValueSupplier
import app.config.RateConfig
import app.init.ComponentSupplier
import app.splitinstall.SplitInstaller
import app.dispatch.BillingRepository
import com.sylerel.medical.app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.DatabaseHolder

/** App-wide objects handed out by AppServices.container(). */
class AppContainer(private val app: MyApplication) {
    val databaseHolder: DatabaseHolder
        get() = app.dbProvider

    val rateConfig: RateConfig by lazy { ValueSupplier(2).invoke() as RateConfig }

    /** Lives as long as the process; a failed child does not cancel the others. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val uiContainer: UiContainer by lazy { UiContainer(app) }

    fun remoteConfig(): RemoteConfig = RemoteConfig(app)

    /** Installs the on-demand feature modules; registered on the process lifecycle. */
    val splitInstaller: SplitInstaller by lazy { ComponentSupplier(app, 1).invoke() as SplitInstaller }

    /**
     * Created on first access, so one AdsManager serves every screen for the life of the process.
     */
    val adsManager: AdsManager by lazy { AdsManager() }

    val billingRepository: BillingRepository by lazy { BillingRepository(app) }

    /**
     * Starts the app again from its launcher screen and closes [activity]; used by screens opened
     * before the app state was loaded.
     */
    fun restartApp(activity: Activity) {
        // Null when the package has no launcher activity; the activity still finishes in that
        // case.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK drops the current task's activities, so the
            // launcher screen starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
