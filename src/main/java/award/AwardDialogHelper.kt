/*
 * Shows the award dialog as a DialogFragment under a fixed tag. The outer class has no members of
 * its own, only the nested fragment and the companion helpers.
 */
package award

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jalnevo.dictionaries.dictionary7.R

/**
 * The award (welcome) dialog offered once on the main list. The class is also the base of the
 * Q&A screen's one-off UI events.
 */
open class AwardDialogHelper {

    class AwardDialogFragment : DialogFragment() {
        /**
         * Built in onCreateDialog so the fragment manager can rebuild the dialog after recreation.
         * The null listener makes OK simply dismiss it.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.award_dialog_title)
                .setMessage(R.string.award_dialog_message)
                .setPositiveButton(R.string.Ok, null)
                .create()
    }

    companion object {
        private const val TAG = "dlgAward"

        fun showAwardDialog(fm: FragmentManager) {
            AwardDialogFragment().show(fm, TAG)
        }

        /**
         * Does the same as showAwardDialog.
         */
        fun show(fm: FragmentManager) {
            showAwardDialog(fm)
        }
    }
}
