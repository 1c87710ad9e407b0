/*
 * The when has only an else branch, so every kind dismisses the dialog whichever button was
 * pressed; which is ignored.
 */
package app.dialogs

import android.content.DialogInterface

/**
 * Button listener for the alerts built in DispatchRunnable.
 *
 * @param kind which button action to run (0 = the OK button closes the alert)
 */
class ShutdownGuardRunnable(
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            else -> dialog.dismiss()
        }
    }
}
