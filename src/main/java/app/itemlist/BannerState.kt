/*
 * Maps the banner state to a numeric kind and runs ItemsListDeferredAction with the activity and
 * container. loadBannerInScope suspends for as long as AdsManager.loadBanner does.
 */
package app.itemlist

import android.view.ViewGroup
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity

/**
 * Applies a banner state to the main list's banner container: HIDE hides it, SHOW shows it (both
 * after the start-up dialogs), LOAD schedules a banner load. A layout without the container is
 * left alone.
 */
suspend fun updateBannerState(activity: ItemsListActivity, state: AdsManager.StateAdsBanner) {
    val container = activity.findViewById<ViewGroup>(R.id.banner_container) ?: return
    // The when is an expression with no else, so a new StateAdsBanner value will not compile until
    // it is mapped here.
    val kind = when (state) {
        AdsManager.StateAdsBanner.HIDE -> 0
        AdsManager.StateAdsBanner.SHOW -> 1
        AdsManager.StateAdsBanner.LOAD -> 2
    }
    // The kind picks the deferred action's branch: 0 hide, 1 show, 2 load.
    ItemsListDeferredAction(activity, container, kind).invoke()
}

/** Loads a banner into the container; the result arrives as a new banner state. */
suspend fun loadBannerInScope(activity: ItemsListActivity, container: ViewGroup) {
    AdsManager.adsManagerInstance.loadBanner(activity, container)
}
