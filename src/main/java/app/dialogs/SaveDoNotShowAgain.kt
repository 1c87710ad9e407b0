/*
 * Writes the boolean with apply, which saves to disk in the background. requireContext throws
 * IllegalStateException when the fragment is not attached.
 */
package app.dialogs

import android.content.Context

/**
 * Stores the "don't ask again" choice under the dialog's checkboxKey in the "dialog_prefs" file,
 * where the dialog reads it back when it is shown again.
 */
fun ConfirmationDialogFragment.saveDoNotShowAgain(checked: Boolean) {
    requireContext().getSharedPreferences("dialog_prefs", Context.MODE_PRIVATE)
        .edit()
        .putBoolean(arguments?.getString("checkboxKey"), checked)
        .apply()
}
