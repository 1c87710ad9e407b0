/*
 * Registers a click handler for the open button and a throttled one for the favorite button, then
 * binds the preview content on the main dispatcher.
 */
package app.preview

import app.ui.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun previewSetupJob(holder: PreviewHolder, state: PreviewResult?) {
    EventBusHolder.onClick(holder.buttonOpen, PreviewActionCallback(holder, 2))
    EventBusHolder.onThrottledClick(
        holder.buttonAddFavorite,
        5000,
        PreviewActionCallback(holder, 3)
    )
    withContext(Dispatchers.Main.immediate) {
        bindPreviewContent(holder, state)
    }
}
