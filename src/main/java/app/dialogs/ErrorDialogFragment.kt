/*
 * Shows an error alert with retry and close buttons. The message is kept across recreation by
 * saving it in onSaveInstanceState, and on recreation it is read back before falling back to the
 * arguments.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ErrorDialogFragment : DialogFragment() {

    private var errorMessage: String = ""
    /**
     * Held only in memory, so a recreated fragment starts with null here, and Retry then just
     * closes the dialog.
     */
    var onRetry: ((DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // Saved state takes precedence over arguments, and a missing key yields an empty
            // message.
            errorMessage = savedInstanceState.getString("errorMessage", "")
        } else {
            arguments?.let { errorMessage = it.getString("errorMessage", "") }
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Ошибка")
            .setMessage(errorMessage)
            .setPositiveButton("Повторить") { dialogInterface, _ -> onRetry?.invoke(dialogInterface) }
            .setNegativeButton("Закрыть") { _, _ -> dismiss() }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("errorMessage", errorMessage)
        super.onSaveInstanceState(outState)
    }
}
