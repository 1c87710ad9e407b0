/*
 * Dispatches one click to one of four actions chosen by the type code given at construction. Each
 * action casts the three untyped arguments to the objects it needs. Type 0 confirms a
 * ConfirmationDialogFragment, type 1 handles the close control of the rewarded-ad dialog built in
 * RewardedAdDialog, type 2 shares question-and-answer text from a QADetailFragment, and every
 * other type goes to SelsaLinActivity.handlePurchaseClick. Callers must pass the arguments in the
 * order and types the chosen branch expects, or the cast throws at click time rather than at
 * construction.
 */
package app.dialogs

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.features.qa_service.ui.QADetailFragment
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.PurchasedPremium

// type selects the action; primary, secondary and extra are the objects it works with
class DialogActionListener(
    private val primary : Any,
    private val type: Int,
    private val secondary : Any,
    private val extra : Any
) : View.OnClickListener {

    override fun onClick(v : View) {
        when(type) {
            0 -> {
                // The argument order differs per branch: here the fragment comes first and the
                // dialog second, while type 1 expects the Place first and the AlertDialog second.
                val dialogFragment: ConfirmationDialogFragment = primary as ConfirmationDialogFragment
                val checkBox : CheckBox = extra as CheckBox
                val dialog : Dialog = secondary as Dialog

                // The checkbox is read and saved inside the IO coroutine, so onConfirm and dismiss
                // below run without waiting for the save to finish.
                dialogFragment.lifecycleScope.launch(Dispatchers.IO) {
                    dialogFragment.saveDoNotShowAgain(checkBox.isChecked)
                }

                dialogFragment.onConfirm()

                dialog.dismiss()
            }
            1 -> {
                val place : AdsManager.Companion.Place = primary as AdsManager.Companion.Place
                val alertDialog : AlertDialog = secondary as AlertDialog
                // The cast to a function type only checks that extra is a zero-argument function.
                val onNegativeClose: () -> Unit = extra as () -> Unit
                // The cancel is tracked with the place id first, and onNegativeClose runs only
                // after the dialog has been dismissed.
                TrackerUtils.rewarded_ads_dialog_cancel(place.id)
                alertDialog.dismiss()
                onNegativeClose()
            }
            2 -> {
                val purchasedPremium : PurchasedPremium = primary as PurchasedPremium
                val fragment: QADetailFragment = secondary as QADetailFragment
                val answerText: String? = extra as String?
                val packageTitle = purchasedPremium.details.packageTitle
                // The resource receives four format arguments in this order: question, answer,
                // topic and a fixed link. A null answerText is formatted as given, and trimIndent
                // strips the common leading indentation from the result.
                val sharedText = fragment.getString(
                    R.string.question_answer_share_text,
                    packageTitle.question,
                    answerText,
                    packageTitle.topic,
                    "https://links.example/dogbreeds"
                ).trimIndent()

                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, sharedText)
                    type = "text/plain"
                }
                // The send intent names no target, so the chooser lets the user pick the receiving
                // app. A null chooser title leaves the title to the platform.
                fragment.startActivity(Intent.createChooser(sendIntent, null))
            }
            else -> {
                var activity : SelsaLinActivity = primary as SelsaLinActivity
                var purchasedItem: String? = secondary as String?
                var body: String? = extra as String?

                SelsaLinActivity.handlePurchaseClick(
                    activity,
                    purchasedItem,
                    body,
                    v
                )
            }
        }
    }
}
