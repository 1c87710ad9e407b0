/*
 * Shows a custom confirmation dialog whose title, message and checkbox label come from fragment
 * arguments, and keeps the checkbox state as a boolean under checkboxKey in the "dialog_prefs"
 * preferences. onCreate copies the arguments into fields. onCreateDialog builds the views, loads
 * the stored checkbox state in a coroutine and wires the buttons. OK dismisses the dialog, runs
 * onConfirm and then stores the checkbox state. Cancel only dismisses.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmationDialogFragment : AppCompatDialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var checkboxKey: String? = null
    private var checkboxText: String? = null
    /**
     * Defaults to a no-op, so if no callback was assigned, OK only closes the dialog and stores
     * the checkbox.
     */
    var onConfirm: () -> Unit = {}
    /**
     * Assigned inside the coroutine launched from onCreateDialog, and the OK handler writes
     * through this same instance.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true // Keep the dialog alive on configuration changes
        arguments?.let {
            title = it.getString("title")
            message = it.getString("message")
            checkboxText = it.getString("checkboxText")
            checkboxKey = it.getString("checkboxKey")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_confirmation)

        // Each !! throws if dialog_confirmation lacks that id, so the layout must define all five
        // views.
        val titleTextView = dialog.findViewById<TextView>(R.id.dialogTitle)!!
        val messageTextView = dialog.findViewById<TextView>(R.id.dialogMessage)!!
        val checkboxView = dialog.findViewById<CheckBox>(R.id.dialogCheckbox)!!
        val cancelButton = dialog.findViewById<Button>(R.id.buttonCancel)!!
        val okButton = dialog.findViewById<Button>(R.id.buttonOk)!!

        titleTextView.text = title
        messageTextView.text = message
        checkboxView.text = checkboxText

        // Load the checkbox state from SharedPreferences asynchronously
        lifecycleScope.launch {
            sharedPreferences = requireContext().getSharedPreferences("dialog_prefs", Context.MODE_PRIVATE)
            val checkboxState = withContext(Dispatchers.IO) {
                // A key with no stored value reads as false, so the box starts unchecked the first
                // time.
                sharedPreferences.getBoolean(checkboxKey, false)
            }
            checkboxView.isChecked = checkboxState
        }

        okButton.setOnClickListener {
            dialog.dismiss()
            this.onConfirm.invoke()
            // Persist the checkbox state off the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val editor = sharedPreferences.edit()
                // Both true and false are written, so unchecking the box overwrites an earlier
                // true.
                editor.putBoolean(checkboxKey, checkboxView.isChecked)
                editor.apply()
            }
        }

        cancelButton.setOnClickListener {
            // Cancel neither calls onConfirm nor touches the stored checkbox value.
            dialog.dismiss()
        }

        return dialog
    }
}
