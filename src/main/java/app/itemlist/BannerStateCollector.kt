/*
 * Receives each banner state emitted by AdsManager, clears TrackerUtils.inAppMessagesSuppressed,
 * then cancels the activity's previous secondaryJob and launches a new one in lifecycleScope that
 * applies the state through updateBannerState.
 */
package app.itemlist

import androidx.lifecycle.lifecycleScope
import app.core.AppLogger
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector for banners state flow.
 */
class BannerStateCollector(
    private val activity: ItemsListActivity,
) : FlowCollector<AdsManager.StateAdsBanner> {
    override suspend fun emit(value: AdsManager.StateAdsBanner) {
        val stateAdsBanner = value
        if (AppLogger.isLoggable(3)) {
            stateAdsBanner.toString()
        }
        TrackerUtils.inAppMessagesSuppressed = false
        // The job is cancelled before it is replaced, so a newer state stops an update still
        // running for an older one.
        activity.secondaryJob?.cancel()
        activity.secondaryJob = activity.lifecycleScope.launch {
            updateBannerState(activity, stateAdsBanner)
        }
    }
}
