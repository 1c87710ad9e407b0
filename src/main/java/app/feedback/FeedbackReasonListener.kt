/*
 * Maps the checked radio button to a FeedbackReason, stores it on the fragment and shows the
 * free-text field only while OTHER is chosen.
 */
package app.feedback

import android.view.View
import android.widget.RadioGroup
import com.jalnevo.dictionaries.dictionary7.R

class FeedbackReasonListener(val fragment: FeedbackDialogFragment): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val reason = when (checkedId) {
            R.id.incorrectRadioButton -> FeedbackReason.INCORRECT
            R.id.misleadingRadioButton -> FeedbackReason.MISLEADING
            R.id.offensiveRadioButton -> FeedbackReason.OFFENSIVE
            R.id.otherRadioButton -> {
                fragment.otherReasonEditText.visibility = View.VISIBLE
                FeedbackReason.OTHER
            }
            else -> null
        }
        // An unknown id, or -1 when the group is cleared, stores null here and hides the field
        // below.
        fragment.selectedReason = reason
        // Hides the "Other" radio button's associated EditText view.
        if (reason != FeedbackReason.OTHER) {
            fragment.otherReasonEditText.visibility = View.GONE
        }
    }
}
