/*
 * Collects AdsManager banner states into BannerStateCollector while the activity is at least
 * CREATED. repeatOnLifecycle restarts collection each time the activity returns to that state.
 */
package app.itemlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity

suspend fun lifecycleRepeatCoroutine(activity: ItemsListActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        AdsManager.adsManagerInstance.stateAdsBanner.collect(
            BannerStateCollector(activity)
        )
    }
}
