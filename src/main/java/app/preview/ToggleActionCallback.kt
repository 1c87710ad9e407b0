/*
 * Reports a failed watch-later toggle by launching the error toast in the item's lifecycle scope,
 * so the toast runs on the main thread and stops with the item.
 */
package app.preview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Callback of an ActionItem's watch-later toggle.
 *
 * @param kind which callback to run (1 = the toggle failed: show the error)
 */
class ToggleActionCallback(
    private val item: ActionItem,
    private val kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            else -> item.lifecycleScope.launch { showAddFailedToast(error) }
        }
    }
}
