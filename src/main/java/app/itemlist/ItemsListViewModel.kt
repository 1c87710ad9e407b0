/*
 * Holds the main list's dialog state in a StateFlow that the activity collects; both dialog
 * buttons reset it to NoDialog, which makes the collector dismiss the shown dialog.
 */
package app.itemlist

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** State of the main list screen that outlives a configuration change. */
class ItemsListViewModel : ViewModel() {
    val uiState = MutableStateFlow(ItemsListUiState())

    /**
     * The primary button of the shown dialog. No dialog here offers an action of its own, so the
     * choice only closes it.
     */
    fun onPrimaryAction() {
        uiState.update { it.copy(dialog = NoDialog) }
    }

    /** The secondary button of the shown dialog: closes it. */
    fun onSecondaryAction() {
        uiState.update { it.copy(dialog = NoDialog) }
    }
}
