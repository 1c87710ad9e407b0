/*
 * Runs one of four banner-container actions chosen by kind. Hide and show launch in the activity's
 * lifecycleScope. When the activity is active, they first show the startup dialogs and then hide
 * or show the AdsManager banner. Show also fires the main-screen ads trigger. Kind 2 only defers:
 * it hands ItemsListActivity.scheduleAction a new instance with kind 3. Kind 3, or any other
 * value, loads the banner through loadBannerInScope.
 */
package app.itemlist

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.AppLogger
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.launch

/**
 * Actions on the banner container.
 *
 * @param kind which action variant to use (0 hide, 1 show, 2 schedule variant 3, any other value load)
 */
class ItemsListDeferredAction(
    private val activity: ItemsListActivity,
    private val container: ViewGroup,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.lifecycleScope.launch {
                    AppLogger.isLoggable(3)
                    if (activity.isActive) {
                        ItemsListActivity.showStartupDialogs(activity)
                    }
                    AdsManager.adsManagerInstance.hideBanner(container)
                }
            }
            1 -> {
                activity.lifecycleScope.launch {
                    AppLogger.isLoggable(3)
                    if (activity.isActive) {
                        ItemsListActivity.showStartupDialogs(activity)
                    }
                    TrackerUtils.triggerMainScreenShowAdsTrigger()
                    AdsManager.adsManagerInstance.showBanner(activity, container)
                }
            }
            // Nothing loads here. The scheduled kind-3 instance reaches the else branch when it is
            // invoked later.
            2 -> {
                ItemsListActivity.scheduleAction(activity, ItemsListDeferredAction(activity, container, 3))
            }
            else -> {
                activity.lifecycleScope.launch {
                    loadBannerInScope(activity, container)
                }
            }
        }
    }
}
