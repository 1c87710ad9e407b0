/*
 * Starts gallery data loading and thumbnail loading in the lifecycle scope once static data is
 * loaded, and passes pause, resume and destroy on to the shared ads manager. relaunchJob cancels
 * whatever job loadJob holds before it launches and stores the new one.
 */
package com.sylerel.medical.app.ui.galleryscreen

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.data.models.StaticData
import gallery.BaseActivity
import gallery.GalleryDataLoader
import gallery.GalleryThumbnailLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.AppLogger

class GalleryActivity : BaseActivity() {

    private var loadJob: Job? = null
    private var secondaryJob: Job? = null

    companion object {
        /**
         * The earlier job is cancelled before the new one is stored, so only the latest launch is
         * kept in loadJob.
         */
        fun relaunchJob(activity: GalleryActivity, block: () -> Unit) {
            activity.loadJob?.cancel()
            activity.loadJob = activity.lifecycleScope.launch { block() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When static data is not loaded, neither loader is started.
        if (StaticData.isLoaded) {
            lifecycleScope.launch { GalleryDataLoader(this@GalleryActivity) }
            lifecycleScope.launch { GalleryThumbnailLoader(this@GalleryActivity) }
        }
    }

    override fun onDestroy() {
        AppLogger.isLoggable(3)
        super.onDestroy()
        AdsManager.adsManagerInstance.destroy(this)
    }

    override fun onPause() {
        AppLogger.isLoggable(3)
        // Ads are paused before super.onPause and resumed after super.onResume.
        AdsManager.adsManagerInstance.pause(this)
        super.onPause()
    }

    override fun onResume() {
        AppLogger.isLoggable(3)
        super.onResume()
        AdsManager.adsManagerInstance.resume(this)
    }
}
