/*
 * Handles the dismissal of a DispatchRunnable alert with the dialog and kind given at
 * construction; every kind goes to the single else branch.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import app.core.AppLogger

/**
 * Dismiss listener for the alerts built in DispatchRunnable.
 *
 * @param kind which dismissal to handle (0 = the items-list alert, which needs no further work)
 */
class DialogDismissListener(
    private val dialog: Dialog,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            else -> AppLogger.isLoggable(3)
        }
    }
}
