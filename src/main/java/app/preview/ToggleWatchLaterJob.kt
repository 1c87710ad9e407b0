package app.preview

import app.core.DependencyFactory
import app.ui.ActionData
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.utils.analytics.TrackerUtils

suspend fun toggleWatchLaterJob(action: ActionData, item: ActionItem) {
    // Turns the action URL into the id used by the watch-later storage
    val serverId = action.actionUrl.replace("fun:read_later/", "x-data://")
    // The converted id is tracked, not the raw action URL.
    TrackerUtils.previewLinkAddWatchLater(item.title ?: "", serverId)
    RepoItems.toggleWatchLater(serverId, DependencyFactory(item, 3), ToggleActionCallback(item, 1))
}
