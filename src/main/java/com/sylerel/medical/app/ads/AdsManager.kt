/*
 * Tracks the banner's lifecycle in a state flow that the main list observes. The state stays LOAD
 * until loadBanner either hides the banner for ad-free users or the AdView reports a load and sets
 * SHOW. showBanner then moves the single AdView into whichever container asks, pause and resume
 * forward to it, and destroy clears it only for the activity that created it. Rewarded ads are
 * loaded on each request and shown as soon as they are ready.
 */
package com.sylerel.medical.app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sylerel.medical.app.application.AppServices
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylerel.medical.app.ads.AdsConst.AD_FORMAT
import com.sylerel.medical.app.ads.AdsConst.NETWORKS
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The main list's banner and the rewarded ads that unlock a feature for the session, served by
 * AdMob. With the ad-free purchase stored no banner is loaded.
 */
class AdsManager {

    /** What the main list does with its banner container. */
    enum class StateAdsBanner {
        LOAD,
        SHOW,
        HIDE
    }

    /**
     * Starts at LOAD so observers request a banner; destroy returns it here so the next screen
     * loads a fresh one.
     */
    private val bannerState = MutableStateFlow(StateAdsBanner.LOAD)

    val stateAdsBanner: StateFlow<StateAdsBanner> = bannerState.asStateFlow()

    /**
     * The single AdView shared by screens. It is null before loadBanner and after destroy, when
     * showBanner only makes the container visible.
     */
    private var banner: AdView? = null

    /** Requests a banner for the container; the state becomes SHOW once it has loaded. */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        if (PreferencesHelper.isAdsDisabled(activity)) {
            bannerState.value = StateAdsBanner.HIDE
            return
        }
        val adView = AdView(activity)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                TrackerUtils.ad_impression_custom(NETWORKS.ADMOB, AD_FORMAT.BANNER)
                // SHOW is reached only through this callback, after the ad has loaded.
                bannerState.value = StateAdsBanner.SHOW
            }
        })
        banner = adView
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Puts the loaded banner into [container] (a newer screen takes it over) and shows it. */
    fun showBanner(activity: Activity, container: ViewGroup) {
        // A view can have only one parent, so it is detached from its old container first, because
        // addView would throw otherwise. When it already sits in this container, nothing moves.
        banner?.takeIf { it.parent !== container }?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            container.addView(it)
        }
        container.visibility = View.VISIBLE
    }

    fun hideBanner(container: ViewGroup) {
        container.visibility = View.GONE
    }

    fun pause(activity: Activity) {
        banner?.pause()
    }

    fun resume(activity: Activity) {
        banner?.resume()
    }

    /** Drops the banner with the screen that holds it. */
    fun destroy(activity: Activity) {
        // The banner was made with the activity passed to loadBanner, so a destroy call from any
        // other screen leaves it alive for the screen that holds it.
        if (banner?.context === activity) {
            banner?.destroy()
            banner = null
            // Back to LOAD so the next screen's observer requests a new banner.
            bannerState.value = StateAdsBanner.LOAD
        }
    }

    companion object {
        /** One per app (held by the app container). */
        val adsManagerInstance: AdsManager
            get() = AppServices.container().adsManager

        /** Where a rewarded ad is offered; [id] names the place in analytics events. */
        enum class Place(val id: String) {
            History("history"),
            ExportImport("export"),
            PdfExport("pdf"),
            FulltextSearch("fulltext"),
            ScannerImage("scanner")
        }

        /**
         * Shows a rewarded ad for [place]. [onRewarded] runs when the user has watched it (closed
         * it after it was shown), then [onAdDismissIfRewarded]; an ad left unwatched runs neither.
         */
        fun showRewardedAdManager(
            activity: Activity,
            place: Place,
            onError: (Any?) -> Unit,
            onRewarded: () -> Unit,
            onAdDismissIfRewarded: () -> Unit
        ) {
            RewardedAd.load(activity, place.id, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    // Set by the reward callback and read on dismissal, so the dismiss handler
                    // knows whether the reward was earned; each loaded ad gets its own flag.
                    var rewarded = false
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            TrackerUtils.ad_impression_custom(NETWORKS.ADMOB, AD_FORMAT.REWARDED)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            if (rewarded) onAdDismissIfRewarded()
                        }
                    })
                    // The reward callback runs while the ad is still on screen, before it is
                    // dismissed, which is why onRewarded comes before onAdDismissIfRewarded.
                    ad.show(activity) {
                        rewarded = true
                        TrackerUtils.rewarded_ads_success(place.id)
                        onRewarded()
                    }
                }
            })
        }
    }
}
