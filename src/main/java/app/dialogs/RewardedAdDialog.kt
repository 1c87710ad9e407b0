/*
 * Builds and shows a non-cancelable AlertDialog that offers a rewarded ad for one ad Place, with a
 * custom title view that carries a close control. The positive button hands the caller's callbacks
 * to AdsManager.showRewardedAdManager, and the neutral button opens the premium screen. The close
 * control runs onNegativeClose through DialogActionListener type 1. Four places also get a priced
 * negative button. Each show tracks an event and launches a save of the rewarded-ads worker result
 * on the IO dispatcher.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RewardedAdDialog {

    /**
     * Forwards to showRewardedAdDialog with a no-op onDialogDismiss, and gives
     * onAdDismissIfRewarded an empty default.
     */
    fun showRewardedAdDialogDefaults(
        activity: FragmentActivity,
        placeRewarded: AdsManager.Companion.Place,
        rewardedAdBackgroundId: Int,
        titleResId: Int,
        onError: (Any?) -> Unit,
        onNegativeClose: () -> Unit,
        onRewarded: () -> Unit,
        onAdDismissIfRewarded: () -> Unit = {}
    ) {
        showRewardedAdDialog(
            activity = activity,
            placeRewarded = placeRewarded,
            rewardedAdBackgroundId = rewardedAdBackgroundId,
            titleResId = titleResId,
            onError = onError,
            onNegativeClose = onNegativeClose,
            onRewarded = onRewarded,
            onAdDismissIfRewarded = onAdDismissIfRewarded,
            onDialogDismiss = {}
        )
    }

    fun showRewardedAdDialog(
        activity: Activity,
        placeRewarded: AdsManager.Companion.Place,
        rewardedAdBackgroundId: Int,
        titleResId: Int,
        onError: (Any?) -> Unit,
        onNegativeClose: () -> Unit,
        onRewarded: () -> Unit,
        onAdDismissIfRewarded: () -> Unit,
        onDialogDismiss: () -> Unit,
    ) {
        val dialogBuilder = AlertDialog.Builder(activity)

        val builderMain = AppServices.container()
        val mainContainer = builderMain.uiContainer

        // The message, the positive and neutral labels and the close label all come from the
        // container's localizationManager, while the priced label and the title come from the
        // activity's resources.
        val messageStringHolder = mainContainer.localizationManager

        dialogBuilder.setMessage(messageStringHolder.getString(rewardedAdBackgroundId))

        val titleView = View.inflate(activity, R.layout.layout_alert_dialog_title, null)

        dialogBuilder.setPositiveButton(
            messageStringHolder.getString(R.string.scanner_active_rewarded_ads_ok)
        ) { dialog, _ ->
            TrackerUtils.rewarded_ads_dialog_positive_button(placeRewarded.id)
            // The ad flow is started before the dialog is dismissed, so it begins while the dialog
            // is still on screen.
            AdsManager.showRewardedAdManager(activity, placeRewarded, onError, onRewarded, onAdDismissIfRewarded)
            dialog.dismiss()
        }
        // Maps the places that have a feature price to a feature code. For example,
        // Place.PdfExport gives 3 and FulltextSearch gives 10, while any other place gives null,
        // and then no priced button is added and DialogShowListener receives null.
        val featureServiceType : Int? = when (placeRewarded) {
            AdsManager.Companion.Place.History -> {
                1
            }
            AdsManager.Companion.Place.ExportImport -> {
                2
            }
            AdsManager.Companion.Place.PdfExport -> {
                3
            }
            AdsManager.Companion.Place.FulltextSearch -> {
                10
            }
            else -> {
                null
            }
        }
        featureServiceType?.let {
            // The price returned for the code is turned into a string and formatted into the
            // button title.
            val purchaseButtonText = activity.getString(
                R.string.award_for_entry_reward_button_title,
                PreferencesHelper.getPriceForFeature(it).toString()
            )
            dialogBuilder.setNegativeButton(purchaseButtonText) { _, _ ->
            }
        }
        dialogBuilder.setNeutralButton(
            messageStringHolder.getString(R.string.scanner_active_rewarded_ads_bay_premium)
        ) { dialog, _ ->
            TrackerUtils.rewarded_ads_dialog_neutral_button(placeRewarded.id)
            // The premium screen is opened with the place and a null second argument before the
            // dialog closes.
            SelsaLinActivity.startMe(placeRewarded, null, activity)
            dialog.dismiss()
        }

        // Back press and outside touches do not close the dialog, so only the buttons and the
        // close control dismiss it.
        dialogBuilder.setCancelable(false)

        // The dialog is created before the title view is wired, because the close control's
        // listener needs the built AlertDialog in order to dismiss it.
        val alertDialog = dialogBuilder.create()

        val closeButton = titleView.findViewById<TextView>(R.id.tv_close)
        // findViewById returns null if the inflated layout lacks the id, and in that case the
        // close control is left unwired.
        closeButton?.let {
            closeButton.text = messageStringHolder.getString(R.string.scanner_active_rewarded_ads_cancel)
            closeButton.setTextColor(mainContainer.accentColor)
            closeButton.setOnClickListener(DialogActionListener(placeRewarded, 1, alertDialog, onNegativeClose))
        }

        val titleTextView = titleView.findViewById<TextView>(R.id.tv_title)
        titleTextView?.let {
            titleTextView.setText(titleResId)
        }

        alertDialog.setCustomTitle(titleView)

        // The show listener is given the dialog, the container, the feature code, the place, the
        // reward callbacks and the activity for work done once the dialog is visible.
        alertDialog.setOnShowListener (
            DialogShowListener(
                alertDialog,
                mainContainer,
                featureServiceType,
                placeRewarded,
                onRewarded,
                onAdDismissIfRewarded,
                activity
            )
        )

        alertDialog.setOnDismissListener {
            // Runs on every dismissal, including the ones triggered by the button handlers and the
            // close control.
            onDialogDismiss()
        }

        TrackerUtils.rewarded_ads_dialog_show(placeRewarded.id)
        // The save is launched on the container's applicationScope rather than on a scope tied to
        // the activity, and show() does not wait for it.
        AppServices.container().applicationScope.launch(Dispatchers.IO) {
            mainContainer.menuItemsRepository.saveRewardedAdsWorkerResult()
        }

        alertDialog.show()
    }
}
