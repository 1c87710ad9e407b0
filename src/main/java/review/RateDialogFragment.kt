/*
 * Builds the rate prompt as an AlertDialog inside a DialogFragment, so the fragment manager keeps
 * it across recreation. Each button logs its own TrackerUtils event. The positive button also
 * marks the app rated in StaticData before it tries to open the store listing.
 */
package review

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/**
 * The app's own rate prompt: "Rate" records the rating and opens the app's store page, "No, thanks"
 * closes it.
 */
class RateDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Logged each time the dialog is built, so a recreated fragment counts as another show.
        TrackerUtils.rateDialogShow()
        // AlertDialog buttons dismiss the dialog after their listener runs, so neither listener
        // closes it itself.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_rate) { _, _ ->
                TrackerUtils.rateDialogRateYes()
                // Recorded before the store is opened, so the rating is kept even if no store
                // activity can start.
                StaticData.markRated(requireContext())
                openStorePage()
            }
            .setNegativeButton(R.string.rate_dialog_no) { _, _ ->
                TrackerUtils.rateDialogRateNo()
            }
            .create()
    }

    /** The Play Store app when there is one, otherwise the store's web page. */
    private fun openStorePage() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
