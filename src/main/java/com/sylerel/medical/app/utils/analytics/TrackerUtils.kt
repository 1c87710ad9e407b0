/*
 * Wraps Firebase Analytics and Firebase In-App Messaging in one singleton so the rest of the app
 * records events through named functions. Both clients are created lazily on first use and shared
 * by every function, and initFirebaseAnalytics forces that creation up front. Most functions log
 * one event whose parameters are built through the logEvent builder. The ad and rewarded-ad
 * functions build event names from enum values or from a caller's place string. The referrer
 * helpers find where an Activity was launched from, using the platform API where it exists and
 * intent extras otherwise.
 */
package com.sylerel.medical.app.utils.analytics

import android.app.Activity
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.inAppMessaging
import com.sylerel.medical.app.ads.AdsConst.AD_FORMAT
import com.sylerel.medical.app.ads.AdsConst.NETWORKS

object TrackerUtils {

    /**
     * Created on first access only. Every event function below goes through this one instance, so
     * the first call to any of them, or to initFirebaseAnalytics, builds it.
     */
    private val firebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Uses the same lazy pattern as the analytics client and serves suppression and the two
     * trigger functions.
     */
    private val firebaseInAppMessaging by lazy { Firebase.inAppMessaging }

    /**
     * Returning the field forces its lazy creation, so callers get the same instance the tracker
     * logs through.
     */
    fun getSharedAnalytics() = firebaseAnalytics
    fun getSharedInAppMessaging() = firebaseInAppMessaging

    /**
     * While true, in-app messages are held back, including ones the trigger functions below would
     * fire; passing false releases them.
     */
    fun setInAppMessagesSuppressed(areMessagesSuppressed: Boolean) {
        firebaseInAppMessaging.setMessagesSuppressed(areMessagesSuppressed)
    }

    /**
     * Fires a named in-app messaging trigger, which shows any message configured for that name
     * unless messages are suppressed.
     */
    fun triggerMainScreenShowAdsTrigger() {
        firebaseInAppMessaging.triggerEvent("mainScreenShowAdsTrigger")
    }

    fun triggerDetailScreenShowAdsTrigger() {
        firebaseInAppMessaging.triggerEvent("detailScreenShowAdsTrigger")
    }

    private const val APP_CRAWLER = "com.google.appcrawler"
    private const val QUICK_SEARCH_BOX = "com.google.android.googlequicksearchbox"
    private const val REFERRER_NAME = "android.intent.extra.REFERRER_NAME"

    private const val REFERRER_PARAM = "utm_source"
    private const val MEDIUM_PARAM = "utm_medium"

    private const val ORGANIC = "organic"
    private const val REFERRAL = "referral"
    private const val NONE = "none"
    private const val DIRECT = "direct"

    private const val PROPERTY_ID_FREE = "<property-id-free>"
    private const val PROPERTY_ID_GLOBAL = "<property-id-global>"

    enum class TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
    }

    /**
     * Records ad revenue under the "ad_impression" event name. The Double value is paired with the
     * currency code, so both must describe the same amount.
     */
    fun ad_impression_revenue(
        adsPlatform: String,
        networkName: String,
        adsTypeFormat: String,
        adUnitName: String,
        revenue: Double,
        currencyCode: String,
    ) {
        firebaseAnalytics.logEvent("ad_impression") {
            this.param("ad_platform", adsPlatform)
            this.param("source", networkName)
            this.param("ad_format", adsTypeFormat)
            this.param("ad_unit_name", adUnitName)
            this.param("currency", currencyCode)
            this.param("value", revenue)
        }
    }

    /**
     * Format and network go into the event name rather than into parameters, so each pair becomes
     * its own event; the reason is sent as value.
     */
    @JvmStatic
    fun ad_show_failed(adsNetwork: NETWORKS, adFormat: AD_FORMAT, reason: String) {
        firebaseAnalytics.logEvent("ad_show_failed_${adFormat}_${adsNetwork}") {
            this.param("value", reason)
        }
    }

    /**
     * Logs three events with no parameters, from general to specific: one for every custom show,
     * one per format, and one per format and network. A single show therefore counts once at each
     * level.
     */
    fun ad_impression_custom(
        adsNetwork: NETWORKS,
        adFormat: AD_FORMAT,
    ) {
        firebaseAnalytics.logEvent("ad_show_custom_", Bundle())
        firebaseAnalytics.logEvent("ad_show_custom_${adFormat}", Bundle())
        firebaseAnalytics.logEvent("ad_show_custom_${adFormat}_${adsNetwork}", Bundle())
    }

    /**
     * Unlike ad_impression_custom, network and format go into parameters through their string
     * form, so all revenue lands in one event.
     */
    @JvmStatic
    fun ad_impression_custom_revenue(
        adsNetwork: NETWORKS,
        adSource: String,
        adUnitName: String,
        adFormat: AD_FORMAT,
        revenue: Double,
        currencyCode: String,
    ) {
        firebaseAnalytics.logEvent("ad_impression_custom_revenue") {
            this.param("ad_platform", "$adsNetwork")
            this.param("ad_source", adSource)
            this.param("ad_format", "$adFormat")
            this.param("ad_unit_name", adUnitName)
            this.param("value", revenue)
            this.param("currency", currencyCode)
        }
    }

    /**
     * Uses the same three-level fan-out as ad_impression_custom, for clicks.
     */
    fun ad_click_custom(
        adsNetwork: NETWORKS,
        adFormat: AD_FORMAT,
    ) {
        firebaseAnalytics.logEvent("ad_click_custom", Bundle())
        firebaseAnalytics.logEvent("ad_click_custom_${adFormat}", Bundle())
        firebaseAnalytics.logEvent("ad_click_custom_${adFormat}_${adsNetwork}", Bundle())
    }

    fun ad_failed_to_load(adsNetwork: NETWORKS, adFormat: AD_FORMAT, reason: String) {
        firebaseAnalytics.logEvent("ad_failed_to_load_${adFormat}_${adsNetwork}") {
            this.param("value", reason)
        }
    }

    /**
     * The error code is widened to Long because the parameter builder takes String, Long or Double
     * values, not Int.
     */
    fun consent_form_failed(errorCode: Int, message: String) {
        firebaseAnalytics.logEvent("consent_form__failed") {
            this.param(PARAM.REASON.toString(), errorCode.toLong())
            this.param(PARAM.MESSAGE.toString(), message)
        }
    }

    /**
     * toString lowercases the constant's own enum name, so REASON yields "reason" and MESSAGE
     * yields "message". These strings become the parameter keys in consent_form_failed.
     */
    enum class PARAM(name: String) {
        REASON("reason"),
        MESSAGE("message");
        override fun toString() : String = name.lowercase()
    }

    /**
     * The Bundle is built by hand with putInt, so id is stored as an Int, not the Long the builder
     * form would need.
     */
    fun crosspromo_show(id: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        firebaseAnalytics.logEvent("cp_show", bundle)
    }

    fun crosspromo_banner_close_ads_premium_bay() {
        firebaseAnalytics.logEvent("cp_banner_close_ads_premium_bay") {}
    }

    fun crosspromo_icon_close_ads_premium_bay() {
        firebaseAnalytics.logEvent("cp_icon_close_ads_premium_bay") {}
    }

    fun crosspromo_click(id: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        firebaseAnalytics.logEvent("cp_click", bundle)
    }

    object CONTENT_TYPE {
        const val ARTICLE = "article"
    }

    fun in_app_link_click(langCode: String, pageFrom: String, urlTo: String) {
        firebaseAnalytics.logEvent("in_app_link_click") {
            this.param("langCode", langCode)
            this.param("pageFrom", pageFrom)
            this.param("urlTo", urlTo)
        }
    }

    /**
     * The bay value is widened to Long to fit the builder's numeric parameter type.
     */
    @JvmStatic
    fun premium_bay(bayOn: Int) {
        firebaseAnalytics.logEvent("premium_bay") {
            this.param("bay", bayOn.toLong())
        }
    }

    /**
     * packName fills method and fullname fills item_id, while content_type is always article.
     */
    fun share(packName: String, fullname: String) {
        firebaseAnalytics.logEvent("share") {
            this.param("content_type", CONTENT_TYPE.ARTICLE)
            this.param("item_id", fullname)
            this.param("method", packName)
        }
    }

    /**
     * The numeric id is turned into a string for item_id, next to the name in item_name.
     */
    fun goInCategory(id: Int, name: String) {
        firebaseAnalytics.logEvent("go_in_category") {
            this.param("item_id", "$id")
            this.param("item_name", name)
        }
    }

    /**
     * The view type is sent as its decimal string, so 2 becomes "2" rather than a number.
     */
    fun iconToggleMainView(typeMainPageView: Int) {
        firebaseAnalytics.logEvent("icon_toggle_main_view") {
            this.param("value", "$typeMainPageView")
        }
    }

    fun previewLinkAddWatchLater(from: String, to: String) {
        firebaseAnalytics.logEvent("preview_link_add_watch_later") {
            this.param("from", from)
            this.param("to", to)
        }
    }

    /**
     * type is sent as a Long, while from and to stay strings.
     */
    fun previewLinkOpen(type: Int, from: String, to: String) {
        firebaseAnalytics.logEvent("preview_link_open") {
            this.param("type", type.toLong())
            this.param("from", from)
            this.param("to", to)
        }
    }

    fun previewLinkShow(type: Int, url: String) {
        firebaseAnalytics.logEvent("preview_link_show") {
            this.param("type", type.toLong())
            this.param("url", url)
        }
    }

    fun previewLinkShowEmptyLink(url: String) {
        firebaseAnalytics.logEvent("preview_link_show_empty_link") {
            this.param("url", url)
        }
    }

    fun settingsChangeMainView(type: Int) {
        firebaseAnalytics.logEvent("settings_change_main_view_type") {
            this.param("value", "${type}")
        }
    }

    @JvmStatic
    fun rateDialogShow() {
        firebaseAnalytics.logEvent("rate_dialog_show") {}
    }

    @JvmStatic
    fun rateDialogRateYes() {
        firebaseAnalytics.logEvent("rate_dialog_rate_yes") {}
    }

    @JvmStatic
    fun rateDialogFeedbackYes() {
        firebaseAnalytics.logEvent("rate_dialog_feedback_yes") {}
    }

    @JvmStatic
    fun rateDialogRateNo() {
        firebaseAnalytics.logEvent("rate_dialog_rate_no") {}
    }

    @JvmStatic
    fun rateDialogFeedbackNo() {
        firebaseAnalytics.logEvent("rate_dialog_feedback_no") {}
    }

    fun showSelectScanDialog() {
        firebaseAnalytics.logEvent("show_select_scan_dialog") {}
    }

    fun fulltextChipStartDownload() {
        firebaseAnalytics.logEvent("fulltext_start_download") {}
    }

    fun fulltextChipCompleteDownload() {
        firebaseAnalytics.logEvent("fulltext_complete_download") {}
    }

    fun fulltextChipErrorInDownload(message: String) {
        firebaseAnalytics.logEvent("fulltext_error_in_download") {
            this.param("message", message)
        }
    }

    fun selsaLinActivityPackIsDone() {
        firebaseAnalytics.logEvent("selsaLinActivityPackIsDone") {}
    }

    fun buttonDreamInterpreterClick() {
        firebaseAnalytics.logEvent("buttonDreamInterpreterClick") {}
    }

    fun buttonSearchByPhotoClick() {
        firebaseAnalytics.logEvent("buttonSearchByPhotoClick_v2") {}
    }

    fun actionRemoveAdsClickMenuItem() {
        firebaseAnalytics.logEvent("action_remove_ads_menu_click") {}
    }

    fun awardDialogClickTermsOfUse() {
        firebaseAnalytics.logEvent("award_dialog_click_terms_of_use") {}
    }

    fun shareApp() {
        firebaseAnalytics.logEvent("share_app") {}
    }

    /**
     * Language and text are joined into one path-like term, so lang "en" and text "aspirin" give
     * "/en/aspirin".
     */
    fun search(lang: String, searchText: String) {
        firebaseAnalytics.logEvent("search") {
            this.param("search_term", "/${lang}/${searchText}")
        }
    }

    fun actionPdf_click_menu_item() {
        firebaseAnalytics.logEvent("actionPdf_click_menu_item") {}
    }

    fun actionPdf_show_rewarded() {
        firebaseAnalytics.logEvent("actionPdf_show_rewarded") {}
    }

    fun actionPdf_printPdf() {
        firebaseAnalytics.logEvent("actionPdf_printPdf") {}
    }

    /**
     * Logs under "select_content", and item_id uses the same "/lang/name" form as search.
     */
    fun viewItem(contentType: String, lang: String, name: String) {
        firebaseAnalytics.logEvent("select_content") {
            this.param("content_type", contentType)
            this.param("item_id", "/${lang}/${name}")
        }
    }

    /**
     * Uses the same term form as search but a separate event name, so searches with no results can
     * be counted apart.
     */
    fun searchEmpty(lang: String, searchText: String) {
        firebaseAnalytics.logEvent("search_empty") {
            this.param("search_term", "/${lang}/${searchText}")
        }
    }

    @JvmStatic
    fun custom_inapp_purcache_2() {
        firebaseAnalytics.logEvent("custom_inapp_purcache_2") {}
    }

    fun clearHistory() {
        firebaseAnalytics.logEvent("clear_histsory") {}
    }

    /**
     * The profile install result code is widened to Long and sent as value.
     */
    fun verifiedProfiles(profileInstallResultCode: Int) {
        firebaseAnalytics.logEvent("verified_profiles") {
            this.param("value", profileInstallResultCode.toLong())
        }
    }

    fun clickExportLists(typeExport: String) {
        firebaseAnalytics.logEvent("click_export_lists") {
            this.param("type", typeExport)
        }
    }

    fun clickImportLists(typeExport: String) {
        firebaseAnalytics.logEvent("click_import_lists") {
            this.param("type", typeExport)
        }
    }

    fun clickExportImportLists() {
        firebaseAnalytics.logEvent("click_export_import_lists") {}
    }

    // Event names built from a place are cut to the first 11 characters of the place (8 for the
    // premium step)
    fun rewarded_ads_success(place: String) {
        firebaseAnalytics.logEvent("rewarded_ads_success") {
            this.param("place", place)
        }
        // Hyphens become underscores first, since event names accept only letters, digits and
        // underscores. For example, place "home-screen-top" becomes "home_screen_top", is cut to
        // "home_screen", and logs "home_screen_rewarded_ads_success".
        firebaseAnalytics.logEvent(place.replace("-","_").take(11) + "_rewarded_ads_success") {}
    }

    fun rewarded_ads_dialog_show(place: String) {
        firebaseAnalytics.logEvent("rewarded_ads_dialog_show") {
            this.param("place", place)
        }
    }

    fun rewarded_ads_dialog_show_ads(place: String) {
        firebaseAnalytics.logEvent("rewarded_ads_dialog_show_ads_show") {
            this.param("place", place)
        }
        // Shapes the name as rewarded_ads_success does. The general event keeps the full place as
        // a parameter, while this one carries only the cut prefix.
        firebaseAnalytics.logEvent(place.replace("-","_").take(11) + "_rewarded_ads_dialog_show_ads") {}
    }

    fun rewarded_ads_dialog_premium_bay(prefix: String) {
        // The prefix is cut to 8 characters, not 11, so the name stays within Firebase's 40
        // characters; places of up to 8 characters share their prefix across the dialog steps.
        firebaseAnalytics.logEvent(prefix.replace("-","_").take(8) + "_rewarded_ads_dialog_premium_bay") {}
    }

    /**
     * Two places whose first 11 characters match after the hyphen swap log under the same event
     * name.
     */
    fun rewarded_ads_dialog_cancel(prefix: String) {
        firebaseAnalytics.logEvent(prefix.replace("-","_").take(11) + "_rewarded_ads_dialog_cancel") {}
    }

    /**
     * Logs only a place-specific event, with no general event carrying the full place.
     */
    fun rewarded_ads_dialog_award(place: String) {
        firebaseAnalytics.logEvent(place.replace("-", "_").take(11) + "_rewarded_ads_dialog_award") {}
    }

    fun campaign_details(source: String, medium: String, campaign: String, term: String) {
        firebaseAnalytics.logEvent("campaign_details") {
            this.param("source", source)
            this.param("medium", medium)
            this.param("campaign", campaign)
            this.param("term", term)
        }
    }

    fun dreamInterpretationService() {
        firebaseAnalytics.logEvent("dreamInterpretationService") {}
    }

    fun qaService() {
        firebaseAnalytics.logEvent("qaService") {}
    }

    fun dreamInterpreterServiceShowButton() {
        firebaseAnalytics.logEvent("dreamInterpreterServiceShowButton") {}
    }

    fun searchByImage() {
        firebaseAnalytics.logEvent("searchByImage") {}
    }

    fun searchByImageShowButton() {
        firebaseAnalytics.logEvent("searchByImageShowButton") {}
    }


    fun qaServiceShowButton() {
        firebaseAnalytics.logEvent("qaServiceShowButton") {}
    }


    fun searchByImageV2() {
        firebaseAnalytics.logEvent("searchByImageV2") {}
    }

    /**
     * Logs a custom "screen" event with the name as a parameter, not Firebase's built-in screen
     * view event.
     */
    @JvmStatic
    fun trackerScreen(screenName: String) {
        firebaseAnalytics.logEvent("screen") {
            this.param("screen", screenName)
        }
    }

    /**
     * action and label may be null, and putString stores them as null values in the bundle.
     */
    @JvmStatic
    fun trackerEvent(category: String, action: String?, label: String?) {
        val extra = Bundle()
        // The "share" category maps to share-style keys: content_type is always details, label
        // becomes item_id and action becomes method. Any other category keeps generic action and
        // label keys.
        if ("share" == category) {
            extra.putString("content_type", "details")
            extra.putString("item_id", label)
            extra.putString("method", action)
        } else {
            extra.putString("action", action)
            extra.putString("label", label)
        }
        // Spaces in the category become underscores, so "main menu" logs as "main_menu".
        firebaseAnalytics.logEvent(category.replace(" ", "_"), extra)
    }

    /**
     * Activity.referrer exists from API 22, so older devices fall back to reading intent extras.
     */
    fun getReferrer(activity: Activity): Uri? {
        return if (Build.VERSION.SDK_INT >= 22) {
            activity.referrer
        } else {
            getReferrerCompatible(activity)
        }
    }

    /**
     * Tries the Uri in EXTRA_REFERRER first, then parses the string under REFERRER_NAME into a
     * Uri. Returns null when neither extra is present.
     */
    private fun getReferrerCompatible(activity: Activity): Uri? {
        val intent = activity.intent
        val referrer = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_REFERRER) as Uri?

        return referrer ?: intent.getStringExtra(REFERRER_NAME)?.let {
            try {
                Uri.parse(it)
            } catch (ignored: ParseException) {
                null
            }
        }
    }

    @JvmStatic
    fun initFirebaseAnalytics() {
        // Reading both properties runs their lazy initialisers, creating the clients before the
        // first event is logged.
        firebaseAnalytics
        firebaseInAppMessaging
    }
}
