/*
 * onShow runs once the dialog has created its buttons, which is why the colouring and the price
 * button's wiring happen here and not when the dialog is built. The price text may be filled in
 * later by a billing query.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dispatch.BillingRepository
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.application.UiContainer
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/**
 * Finishes the rewarded-ad dialog once it is shown: its buttons take the accent colour, and, for
 * a place whose feature has a price ([featureServiceType] not null), the price button opens the
 * purchase page for that place and closes the dialog (a price not known yet is asked for). Buying
 * happens on that page, so this listener never grants the feature: [onRewarded] and
 * [onAdDismissIfRewarded] are not run here.
 */
class DialogShowListener(
    private val alertDialog: AlertDialog,
    private val mainContainer: UiContainer,
    private val featureServiceType: Int?,
    private val place: AdsManager.Companion.Place,
    private val onRewarded: () -> Unit,
    private val onAdDismissIfRewarded: () -> Unit,
    private val activity: Activity,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val accent = mainContainer.accentColor
        for (which in intArrayOf(
            DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL,
        )) {
            // getButton gives null for a button the dialog was built without, so the safe call
            // skips it.
            alertDialog.getButton(which)?.setTextColor(accent)
        }
        if (featureServiceType != null) {
            val priceButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            // A listener set on the button itself replaces the AlertDialog's own click handling,
            // which would otherwise close the dialog, so dismiss is called by hand after the page
            // opens.
            priceButton?.setOnClickListener {
                // The tap is tracked under the place's id before the purchase page starts.
                TrackerUtils.rewarded_ads_dialog_award(place.id)
                SelsaLinActivity.startMe(place, null, activity)
                alertDialog.dismiss()
            }
            // A price the store has not told yet is asked for, and shown when it comes.
            if (PreferencesHelper.getPriceForFeature(featureServiceType).isEmpty()) {
                // The query always asks about SKU_DISABLE_ADS, whatever featureServiceType is. Its
                // answer can come on another thread, so the text is set on the UI thread. A null
                // answer leaves the button text unchanged.
                BillingRepository.getInstance().querySkuDetails(BillingRepository.SKU_DISABLE_ADS) { details, _ ->
                    details?.let { activity.runOnUiThread { priceButton?.text = activity.getString(R.string.award_for_entry_reward_button_title, it.price) } }
                }
            }
        }
    }
}
