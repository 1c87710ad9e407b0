package app.dialogs

import com.sylerel.medical.app.utils.analytics.TrackerUtils

/** The names RewardedAdDialog tracks its buttons under: "watch ad" asks for the ad to be shown. */
fun TrackerUtils.rewarded_ads_dialog_positive_button(place: String) = rewarded_ads_dialog_show_ads(place)

/** "Buy premium" opens the premium offer. */
fun TrackerUtils.rewarded_ads_dialog_neutral_button(place: String) = rewarded_ads_dialog_premium_bay(place)
