package com.sylerel.medical.app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The main list's banner and the rewarded ads that unlock a feature for the session.
 *
 * No ad network is available in this build: a banner never loads, so its state becomes
 * [StateAdsBanner.HIDE], and a rewarded ad is never shown, so it reports an error and grants no
 * reward.
 */
class AdsManager private constructor() {

    /** What the main list does with its banner container. */
    enum class StateAdsBanner {
        LOAD,
        SHOW,
        HIDE
    }

    private val bannerState = MutableStateFlow(StateAdsBanner.LOAD)

    val stateAdsBanner: StateFlow<StateAdsBanner> = bannerState.asStateFlow()

    /** Requests a banner for the container. None can load here, so the banner is hidden. */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        bannerState.value = StateAdsBanner.HIDE
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        container.visibility = View.VISIBLE
    }

    fun hideBanner(container: ViewGroup) {
        container.visibility = View.GONE
    }

    // No banner view is held for an activity, so there is nothing to pause, resume or destroy.

    fun pause(activity: Activity) {
    }

    fun resume(activity: Activity) {
    }

    fun destroy(activity: Activity) {
    }

    companion object {
        val adsManagerInstance: AdsManager = AdsManager()

        /** Where a rewarded ad is offered; [id] names the place in analytics events. */
        enum class Place(val id: String) {
            History("history"),
            ExportImport("export"),
            PdfExport("pdf"),
            FulltextSearch("fulltext"),
            ScannerImage("scanner")
        }

        /**
         * Shows a rewarded ad for [place]. Without an ad network none can be loaded, so [onError]
         * gets the message and neither reward callback runs.
         */
        fun showRewardedAdManager(
            activity: Activity,
            place: Place,
            onError: (Any?) -> Unit,
            onRewarded: () -> Unit,
            onAdDismissIfRewarded: () -> Unit
        ) {
            onError(activity.getString(R.string.rewarded_ad_not_available))
        }
    }
}
