/*
 * Runs one of many short actions on a stored target, choosing the action by kind in a single when.
 * Kinds 0 to 28 are listed, and any other value, negatives included, falls through to the
 * BannerView helper. Each branch casts target to the type it needs, so a mismatched kind and
 * target fail when run is called, not when the task is built. Several ad branches rename the
 * current thread before working, and that name stays on whatever thread ran the task.
 */
package app.dispatch

import android.widget.EditText

import androidx.constraintlayout.helper.widget.Carousel
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appodeal.ads.I3_2
import com.appodeal.ads.a2_2
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.c1_2
import com.appodeal.ads.modules.common.internal.LogConstants
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.appodeal.ads.m4_2
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView

import tracking.ClickTrackRequest

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Runnable que ejecuta una de varias acciones segun [kind] sobre [target].
 */
class DispatchTask(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // espera, duplica el retardo y reintenta
                val billingManager = target as BillingManager
                try {
                    // Sleeping blocks whichever thread runs this task. An interrupt is only
                    // printed, and the retry still goes ahead at once.
                    TimeUnit.MILLISECONDS.sleep(billingManager.retryDelayMillis)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // The doubling carries over from one run to the next: starting at 1000 ms,
                // successive runs wait 1000, 2000 and then 4000 ms before calling connect.
                billingManager.retryDelayMillis *= 2
                billingManager.connect()
            }
            1 -> {
                // The two checks are independent. closeDrawers runs only when J is non-null, and
                // the scroll to position 0 runs only when u is true.
                val v = target as MaterialDrawerSliderView
                if (v.J != null) {
                    v.J!!.closeDrawers()
                }
                if (v.u) {
                    v.recyclerView.smoothScrollToPosition(0)
                }
            }
            // Branches that cast to a nullable type, here and in the later one-line branches, let
            // a null target through to the helper instead of failing at the cast.
            2 -> Carousel.a(target as Carousel?)
            3 -> listOf(target as InvalidationTracker?)
            4 -> listOf(target as CoroutineWorker?)
            5 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity?)
            6 -> com.applovin.exoplayer2.ui.b.b(target as com.applovin.exoplayer2.ui.b?)
            7 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage?)
            8 -> com.applovin.impl.sdk.b.a(target as com.applovin.impl.sdk.b?)
            9 -> com.applovin.impl.sdk.d.c(target as com.applovin.impl.sdk.d?)
            10 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2?)
            11 -> com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2?)
            12 -> MaxNativeAdView.c(target as MaxNativeAdView?)
            13 -> MaxAdPlacer.c(target as MaxAdPlacer?)
            14 -> {
                val videoPlayerActivity = target as VideoPlayerActivity
                videoPlayerActivity.window.clearFlags(128)
                videoPlayerActivity.finish()
            }
            15 -> (target as com.appodeal.ads.adapters.iab.utils.b).a()
            16 -> {
                val request = target as ClickTrackRequest
                val handler = a2_2.a
                // The new name is not restored afterwards, so it remains on the thread that ran
                // this branch.
                Thread.currentThread().name = "ApdClickRequestFail"
                // With a null callback, the track error is dropped without any report.
                val callback = request.callback as UnifiedAdCallbackClickTrackListener?
                callback?.onTrackError()
            }
            17 -> {
                val nativeNotifier = target as c1_2
                val handler = a2_2.a
                Thread.currentThread().name = "ApdNotifyNativeAdLoaded"
                Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose)
                // The load is logged even when e is null; in that case nothing is notified.
                val nativeCallbacks = nativeNotifier.e
                nativeCallbacks?.onNativeLoaded()
            }
            18 -> (target as com.appodeal.ads.utils.l_2).d()
            19 -> {
                // This cast sits outside the try, so a wrong target type still throws, while
                // failures in the steps below are only logged.
                val reloader = target as I3_2
                try {
                    val handler = a2_2.a
                    Thread.currentThread().name = "ApdReloadAdAfterFailed"
                    val adContext = reloader.a().s()
                    // When s() returns null or e() is true, p() first receives the application
                    // context from k_2.b.a. Only after that is the value adjusted.
                    if (adContext == null || adContext.e()) {
                        reloader.a().p(com.appodeal.ads.context.k_2.b.a.applicationContext)
                    }
                    val requestFailure = reloader.a()
                    // Multiplies y by w when u() is positive and by x otherwise, then truncates to
                    // Int and caps at 100000. For example, y=30000 with factor 2.0 becomes 60000,
                    // and a second run gives 120000, which is clamped to 100000.
                    val value =
                        if (requestFailure.u() > 0.0) requestFailure.y * requestFailure.w else requestFailure.y * requestFailure.x
                    requestFailure.y = value.toInt()
                    if (requestFailure.y >= 100000) {
                        requestFailure.y = 100000
                    }
                } catch (e: Exception) {
                    Log.log(e)
                }
            }
            20 -> {
                val renderer = target as m4_2
                val handler = a2_2.a
                Thread.currentThread().name = "ApdViewRendererDestroy"
                // After this step b_4.get() returns null, and clearing k afterwards empties the
                // renderer's other held collection.
                renderer.b_4 = WeakReference(null)
                renderer.k.clear()
            }
            21 -> DefaultAnalyticsCollector.e0(target as DefaultAnalyticsCollector?)
            22 -> SsMediaSource.a(target as SsMediaSource?)
            23 -> CarouselLayoutManager.a(target as CarouselLayoutManager?)
            24 -> com.google.android.material.datepicker.d.b(target as EditText?)
            25 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            26 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener?)
            27 -> BiddingBaseManager.c(target as BiddingBaseManager?)
            28 -> ShowOperationState.a(target as ShowOperationState?)
            else -> BannerView.a(target as BannerView?)
        }
    }
}
