package app.itemlist

import android.Manifest
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.flow.update

/**
 * Filter chip actions for BaseItemListActivity.
 *
 * @param kind which action to perform (0=request camera permission, 1=uncheck fulltext, any other value=reset the dialog state)
 */
class FilterActions(
    private val fragment: BaseItemListActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 0 or 1 clear the dialog. update retries the copy atomically, so
        // concurrent state changes are kept.
        when (kind) {
            // Request code 0 is the code the permission result callback receives for this camera
            // request.
            0 -> ActivityCompat.requestPermissions(fragment, arrayOf(Manifest.permission.CAMERA), 0)
            1 -> fragment.filterFulltext.setChecked(false)
            else -> fragment.viewModel.uiState.update { it.copy(dialog = NoDialog) }
        }
    }
}
