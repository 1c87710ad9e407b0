/*
 * Tracks the watch-later tap for the previewed link, then toggles the item's watch-later entry in
 * RepoItems by id.
 */
package app.preview

import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import app.core.DependencyFactory

suspend fun addWatchLaterJob(holder: PreviewHolder, item: LinkInfo) {
    TrackerUtils.previewLinkAddWatchLater(holder.title ?: "", holder.url ?: "")
    RepoItems.toggleWatchLater(item.id, DependencyFactory(holder, 6), PreviewActionCallback(holder, 1))
}
