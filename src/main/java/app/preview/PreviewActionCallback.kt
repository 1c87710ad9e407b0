/*
 * One function object stands for three preview callbacks, chosen by kind when it is built:
 * reporting a failed add, opening the link, or storing it for later.
 */
package app.preview

import androidx.lifecycle.lifecycleScope
import app.events.EventBusHolder
import com.sylerel.medical.app.events.EventLaunchFromLink
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.launch

/**
 * Callbacks of a link preview. It takes any argument, so it serves both as a click callback and
 * as an error callback.
 *
 * @param kind which callback to run (1 = adding failed: show the error; 2 = open the link; any
 * other value = store the link for watching later)
 */
class PreviewActionCallback(
    private val holder: PreviewHolder,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // arg must be a Throwable here or the cast throws; the toast runs in the preview's
            // lifecycle scope.
            1 -> holder.lifecycleScope.launch { showAddFailedToast(arg as Throwable) }
            2 -> {
                // Without a link there is nothing to open.
                val link = holder.link ?: return
                // A missing title is tracked as an empty string.
                TrackerUtils.previewLinkOpen(link.type.trackingName, holder.title ?: "", link.url)
                EventBusHolder.instance().post(EventLaunchFromLink(link.type, link.url))
                holder.dismiss()
            }
            else -> {
                // As with opening, a link that is not loaded or not found means nothing is stored.
                val link = holder.link ?: return
                holder.lifecycleScope.launch { addWatchLaterJob(holder, link) }
            }
        }
    }
}
