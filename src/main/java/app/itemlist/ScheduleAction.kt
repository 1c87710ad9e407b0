package app.itemlist

import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity

/** The name ItemsListDeferredAction schedules its follow-up under: ItemsListActivity.launchCancellableJob. */
fun ItemsListActivity.Companion.scheduleAction(activity: ItemsListActivity, block: () -> Unit) =
    launchCancellableJob(activity, block)
