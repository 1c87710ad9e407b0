/*
 * Drawer entries and actions of the main list screen, as extensions on BaseItemListActivity. Fixed
 * entries use ids 10 to 12, and a category uses MENU_CATEGORY plus its id, so any id above 1000 is
 * a category and onMenuAction decodes it back. Choosing a category or a list to clear sets
 * selectedMenuItemId and runs the adapter's update with an empty event. Clearing goes through a
 * rewarded ad unless it is unlocked, and the confirmation itself comes from ItemsListEvents on the
 * event bus. showStateDialogs mirrors the view model's dialog state into an AlertDialog.
 */
package app.itemlist

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialogs.RewardedAdDialog
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ads.adsnetworks.admob.ResultSupplier
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.CategoryInfo
import com.sylerel.medical.app.events.EventShowDialogClearHistory
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import storage.ListUpdateEvent
import storage.LogInputStream

const val MENU_WATCH_LATER = 10L
const val MENU_CLEAR_HISTORY = 11L
const val MENU_CLEAR_WATCH_LATER = 12L

/** A category's drawer entry: this plus the category's id. */
const val MENU_CATEGORY = 1000L

/** The drawer entries of the watch-later list and of the two clear actions. */
fun BaseItemListActivity.listMenuItems(): List<IDrawerItem<*>> = listOf(
    DrawerMenuItem(MENU_WATCH_LATER, getString(R.string.menu_watch_later)),
    DrawerMenuItem(MENU_CLEAR_HISTORY, getString(R.string.menu_clear_history)),
    DrawerMenuItem(MENU_CLEAR_WATCH_LATER, getString(R.string.menu_clear_watch_later)),
)

/** Adds the top-level categories to the drawer once the database can be read. */
fun BaseItemListActivity.addCategoryItems() {
    val slider = findViewById<MaterialDrawerSliderView>(R.id.slider) ?: return
    // Any id above MENU_CATEGORY means the categories were added already, so a repeated call adds
    // nothing twice.
    if (slider.itemAdapter.items.any { it.identifier > MENU_CATEGORY }) return
    val items = ArrayList<IDrawerItem<*>>()
    // runCatching swallows any failure, such as an unreadable database; categories read before it
    // are still added below, and the rest are missing.
    runCatching {
        RepoItems.getDb().queryCategories(0)?.use { cursor ->
            while (cursor.moveToNext()) {
                val info = RepoItems.getCategoryInfo(LogInputStream(cursor))
                // Example: category id 7 gets the drawer id 1007.
                items.add(DrawerMenuItem(MENU_CATEGORY + info.id, info.name))
            }
        }
    }
    slider.itemAdapter.a(items)
    slider.h(selectedMenuItemId, false)
}

/** The drawer entries that do more than switch the list; false for the others. */
fun BaseItemListActivity.onMenuAction(identifier: Long): Boolean = when {
    identifier > MENU_CATEGORY -> {
        // Example: 1007 decodes to category 7, named from the drawer item with that id; first
        // throws if no such item exists, and !! throws if the slider is missing.
        val name = findViewById<MaterialDrawerSliderView>(R.id.slider)!!.itemAdapter.items.first { it.identifier == identifier }.name
        categorySelection(CategoryInfo((identifier - MENU_CATEGORY).toInt(), name.toString()))
        true
    }
    identifier == MENU_CLEAR_HISTORY || identifier == MENU_CLEAR_WATCH_LATER -> {
        // Clear history maps to the activity's history list and clear watch later to
        // MENU_WATCH_LATER, so askClearList gets the list to show, not the action id.
        askClearList(if (identifier == MENU_CLEAR_HISTORY) BaseItemListActivity.MENU_HISTORY else MENU_WATCH_LATER)
        true
    }
    else -> false
}

/** Lists the titles of the chosen category (and of its sub-categories). */
fun BaseItemListActivity.showCategory(info: CategoryInfo) {
    TrackerUtils.goInCategory(info.id, info.name)
    // The update below queries with a null-cursor event only after the selection has changed.
    selectedMenuItemId = MENU_CATEGORY + info.id
    listAdapter?.update(ListUpdateEvent(null, null))
}

/**
 * Shows the list to be cleared, then asks to confirm; without the session unlock or the ad-free
 * purchase a rewarded ad opens the confirmation (Place.History serves both lists).
 */
fun BaseItemListActivity.askClearList(list: Long) {
    // Order: the list is selected and reloaded first, and only then does the ad or the
    // confirmation follow.
    selectedMenuItemId = list
    findViewById<MaterialDrawerSliderView>(R.id.slider)?.h(list, false)
    listAdapter?.update(ListUpdateEvent(null, null))
    // Either the session unlock or the ad-free purchase skips the ad; ResultSupplier(22) is the
    // same callback that runs when a rewarded ad is dismissed.
    if (PreferencesHelper.clearHistoryActiveForSession || PreferencesHelper.isAdsDisabled(this)) {
        ResultSupplier(22).invoke()
        return
    }
    RewardedAdDialog.showRewardedAdDialogDefaults(
        this,
        AdsManager.Companion.Place.History,
        R.string.scanner_active_rewarded_ads_message,
        R.string.scanner_active_rewarded_ads_title,
        onError = { ItemsListInvoker(this, 3).invoke(it.toString()) },
        onNegativeClose = {},
        onRewarded = { ResultSupplier(21).invoke() },
        onAdDismissIfRewarded = { ResultSupplier(22).invoke() },
    )
}

/** Shows the exit confirmation while the view model's state holds it. */
fun BaseItemListActivity.showStateDialogs() {
    // repeatOnLifecycle starts collecting on each STARTED and cancels on stop; the finally block
    // dismisses the dialog so none outlives the collection.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Holds the dialog shown for the latest state; each new state dismisses it first, so
            // at most one is up.
            var shown: AlertDialog? = null
            try {
                viewModel.uiState.collect { state ->
                    shown?.dismiss()
                    // Any state other than ExitDialog leaves no dialog.
                    shown = if (state.dialog != ExitDialog) null else AlertDialog.Builder(this@showStateDialogs)
                        .setMessage(R.string.exit_message)
                        .setPositiveButton(R.string.Ok, HistoryDeleteDialogListener(this@showStateDialogs, 1))
                        .setNegativeButton(android.R.string.cancel, HistoryDeleteDialogListener(this@showStateDialogs, 0))
                        .setOnCancelListener { FilterActions(this@showStateDialogs, 2).invoke() }
                        .show()
                }
            } finally {
                shown?.dismiss()
            }
        }
    }
}

/** Registered while the main list exists, so an ad closed before the list restarts still asks. */
class ItemsListEvents(private val activity: BaseItemListActivity) {
    /** Confirms clearing the shown list: watch later, or else the history. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventShowDialogClearHistory) {
        // Read when the event arrives, so the message and the delete action follow the list
        // selected then: 3 for watch later, 2 for anything else.
        val watchLater = activity.selectedMenuItemId == MENU_WATCH_LATER
        AlertDialog.Builder(activity)
            .setMessage(if (watchLater) R.string.clear_watch_later_message else R.string.clear_history_message)
            .setPositiveButton(R.string.Ok, HistoryDeleteDialogListener(activity, if (watchLater) 3 else 2))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
