/*
 * Runs onConfirm at once when the boolean stored under checkboxKey is true, and otherwise shows a
 * ConfirmationDialogFragment. The texts and key travel in the fragment's arguments, and the
 * callback is set as a property.
 */
package app.dialogs

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun confirmIfNeeded(
    onConfirm: () -> Unit,
    title: String,
    message: String,
    checkboxText: String,
    checkboxKey: String,
    fragmentManager: FragmentManager,
    preferences: SharedPreferences
) {
    val skipDialog = withContext(Dispatchers.IO) {
        // The flag is read on Dispatchers.IO. A missing key reads as false, so the dialog is shown
        // until true has been stored under this key.
        preferences.getBoolean(checkboxKey, false)
    }

    if (skipDialog) {
        onConfirm()
    } else {
        val dialogFragment = ConfirmationDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("checkboxText", checkboxText)
                putString("checkboxKey", checkboxKey)
            }
            this.onConfirm = onConfirm
        }
        dialogFragment.show(fragmentManager, "ConfirmationDialog")
    }
}
