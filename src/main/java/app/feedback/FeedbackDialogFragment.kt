/*
 * Shows a feedback dialog where the user picks a reason from a radio group. FeedbackReasonListener
 * writes the choice into selectedReason and toggles the free-text field, and the OK button is
 * wired to ViewActionListener. When the dialog is dismissed while submitted is still false,
 * onDismissCallback runs. The callbacks and the chosen reason are cleared when the view is
 * destroyed, so a host must set them again for a new view.
 */
package app.feedback

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.dialogs.ViewActionListener
import com.jalnevo.dictionaries.dictionary7.R

class FeedbackDialogFragment : DialogFragment() {

    var onReasonSelected: ((request: com.sylerel.medical.app.ui.features.common.network.FeedbackRequest) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    lateinit var reasonGroup: RadioGroup
    lateinit var otherReasonEditText: EditText
    var submitted = false
    var selectedReason: FeedbackReason? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_feedback, container, false)

        // The !! makes inflation fail fast if dialog_feedback lacks any of these ids.
        reasonGroup = rootView.findViewById(R.id.radioGroup)!!
        otherReasonEditText = rootView.findViewById(R.id.otherReasonEditText)!!
        val okButton = rootView.findViewById<Button>(R.id.okButton)!!

        reasonGroup.setOnCheckedChangeListener(FeedbackReasonListener(this))
        okButton.setOnClickListener(ViewActionListener(this, 3))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a dismiss that follows view destruction finds null callbacks and calls
        // nothing.
        onReasonSelected = null
        onDismissCallback = null
        selectedReason = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss after submission is skipped here, so the callback reports only abandoned
        // dialogs.
        if (!submitted) {
            onDismissCallback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the dialog's width to 80% of the screen width
        val metrics = resources.displayMetrics
        // For example, a 1080 px wide screen gives 864 px.
        val width = (metrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val observer = view.viewTreeObserver
        // The listener gets the same width that was passed to setLayout.
        observer.addOnGlobalLayoutListener(SearchedBitmap(this, width))
    }
}
