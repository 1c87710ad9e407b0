/*
 * Owns the process-wide application instance, its container and its database holder, and runs
 * start-up work in onCreate. The static accessors all return the instance stored there, so any
 * read before onCreate fails on the uninitialized lateinit.
 */
package com.sylerel.medical.app.application

import android.app.Application
import android.content.Context
import android.widget.Toast
import app.compat.ValueSupplier
import app.init.ComponentSupplier
import app.selsalin.LoadPremiumStateWorker
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.detailscreen.DetailLauncher
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import storage.DatabaseHolder
import kotlinx.coroutines.launch

class MyApplication : Application() {
    /** The dictionary database, created on first use. */
    val dbProvider = DatabaseHolder(ComponentSupplier(this, 0))

    val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        // Stored before anything else, so every later step that reaches the app through
        // getInstance or AppServices finds it.
        app = this
        StaticData.load(this)
        // The premium-screen and rewarded-dialog counters drive the start-up offers.
        LoadPremiumStateWorker(this).load()
        // Registers the process lifecycle observer.
        ValueSupplier(3).invoke()
        TrackerUtils.initFirebaseAnalytics()
        // The photo search module is delivered on demand.
        container.applicationScope.launch { container.splitInstaller.install(listOf("search_by_images")) }
        DetailLauncher.register()
    }

    companion object {
        private lateinit var app: MyApplication

        /** The toast shown last by AppServices.showToast, so the next one can replace it. */
        @JvmField
        var toast: Toast? = null

        @get:JvmName("instanceValue")
        val instance: MyApplication
            get() = app

        @JvmStatic
        fun getInstance(): MyApplication = app

        val shared: MyApplication
            get() = app

        val context: Context
            get() = app
    }
}
