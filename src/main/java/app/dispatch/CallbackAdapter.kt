/*
 * Routes callbacks from many unrelated listener interfaces to one stored target. Each instance
 * holds a target and a kind. Whichever interface method is invoked casts target to the type that
 * method expects and forwards the callback argument to a matching handler. Methods that several
 * pairings share (get, accept, apply, execute, onActivityResult, onPaidEvent) branch on kind to
 * choose the cast and handler, and every unlisted kind takes the last branch. An instance only
 * works through the method its kind was paired with; calling another method fails at its first
 * cast. The adapter has no state beyond target and kind.
 */
package app.dispatch

import app.core.TaskExecutor
import app.core.AppLogger
import app.detail.BaseDetailActivity
import app.dialogs.SkuDetailsListener
import app.logging.LogDetails
import app.preview.ActionItem
import billing.BillingResponse
import callbacks.CompletionAction
import callbacks.ValueConsumer
import callbacks.ValueMapper
import events.TriggerEmitter

import android.app.Activity
import android.graphics.Canvas
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.SkuDetails
import com.applovin.impl.tl
import com.appodeal.ads.adapters.admob.rewarded_video.UnifiedAdmobRewarded
import com.appodeal.ads.adapters.bidon.`BidonNetwork$a`
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl
import com.appodeal.ads.adapters.bidonmediation.interstitial.`AdmobInterstitialImpl$load$requestListener$1`
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl
import com.appodeal.ads.adapters.bidonmediation.rewarded.`AdmobRewardedImpl$load$requestListener$1`
import com.appodeal.ads.regulator.q_2
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.sylerel.medical.app.ads.adsnetworks.admob.AdsBannerAdMobHelper
import com.sylerel.medical.app.ads.adsnetworks.admob.RewardedAdsHelperAdMobReloadListener
import com.jalnevo.dictionaries.dictionary7.R

import io.bidmachine.BidToken
import io.bidmachine.Executable
import io.bidmachine.I_2
import io.bidmachine.Z_2
import io.bidmachine.a0_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.utils.lazy.LazyValue

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.bidon.sdk.config.InitializationCallback

/**
 * Adaptador generico "callback -> accion ligera" con repaso por when.
 * El callback recibe el resultado (si lo hay) y el handler actual ejecuta
 * una accion pequena usando el objetivo.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : SkuDetailsListener,
	ProgramaticContextualTriggers.Listener,
	AccessibilityViewCommand,
	CompletionAction,
	ValueConsumer,
	Executable<Any?>,
	ValueMapper<Any?, Any?>,
	com.applovin.impl.sdk.c_2.b,
	Function<Any?, Any?>,
	InitializationCallback,
	LazyValue<Any?>,
	Continuation<Any?, Any?>,
	ActivityResultCallback<Any?>,
	OnConsentFormDismissedListener,
	SynchronizationGuard.CriticalSection<Any?>,
	Palette.PaletteAsyncListener,
	TrackSelectionUtil.AdaptiveTrackSelectionFactory,
	OnPaidEventListener,
	OnUserEarnedRewardListener {

	/**
	 * Fans a successful response out per product: each SkuDetails is wrapped with the billing
	 * manager in an ActionRunnable of kind 1 and handed to TaskExecutor, so a list of three queues
	 * three tasks. Any non-OK response code is only logged, wrapped in a SearchedBitmap of kind 1.
	 */
	override fun onSkuDetailsResponse(result: BillingResponse, skuDetailsList: ArrayList<*>?) {
		val billingManager = target as BillingManager
		if (result.responseCode == BillingResponseCode.OK) {
			// An OK response with a null or empty list returns quietly, without the logging that
			// the error branch does.
			if (skuDetailsList == null || skuDetailsList.isEmpty()) {
				return
			}
			// Every element is cast to SkuDetails, so a foreign element throws partway through the
			// loop, after the earlier items have already been queued.
			for (skuDetails in skuDetailsList) {
				TaskExecutor.getInstance()
					.execute(ActionRunnable(billingManager, skuDetails as SkuDetails, 1))
			}
		} else {
			AppLogger.logBillingError(SearchedBitmap(result, 1))
		}
	}

	override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
		com.applovin.impl.sdk.d.d(target as com.applovin.impl.sdk.d, event)
	}

	/**
	 * The trigger name may be null and is passed on unchanged, together with the emitter target,
	 * to the flowable module helper.
	 */
	override fun onEventTrigger(triggeredEventName: String?) {
		ProgrammaticContextualTriggerFlowableModule.a(target as TriggerEmitter, triggeredEventName)
	}

	/**
	 * The Boolean handed back to the accessibility framework comes straight from the
	 * BottomSheetDragHandleView helper, which receives the handle target, the view that was acted
	 * on and the possibly null arguments.
	 */
	override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
		return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
	}

	/**
	 * Kind 26 builds the value from a BidToken target and kind 28 from a layout constraint anchor.
	 * Every other kind treats target as a Rendering.CacheType, so kind 27, for example, reaches
	 * the else branch.
	 */
	override fun get(): Any? {
		return when (kind) {
			26 -> {
				I_2.a_2.a(target as BidToken)
			}
			28 -> {
				io.bidmachine.ads.networks.adaptiverendering.h_2.a(target as Rendering.Phase.ViewComponent.Layout.Constraint.Anchor)
			}
			else -> {
				io.bidmachine.ads.networks.adaptiverendering.h_2.f(target as Rendering.CacheType)
			}
		}
	}

	/**
	 * Kind 18 reads the argument as a fetched campaigns response and updates the analytics
	 * manager's contextual triggers. Every other kind casts it to Throwable for the rate limiter
	 * client helper.
	 */
	override fun accept(requestFailure: Any?) {
		when (kind) {
			18 -> (target as AnalyticsEventsManager).updateContextualTriggers(requestFailure as FetchEligibleCampaignsResponse)
			else -> RateLimiterClient.c(target as RateLimiterClient, requestFailure as Throwable)
		}
	}

	/**
	 * Kind 5 maps a tl value through the ad helper with an ad target. Any other kind maps campaign
	 * thick content through the stream manager target.
	 */
	override fun apply(x: Any?): Any? {
		return when (kind) {
			5 -> {
				com.applovin.impl.sdk.ad.b.V(target as com.applovin.impl.sdk.ad.e, x as tl)
			}
			else -> InAppMessageStreamManager.c(target as InAppMessageStreamManager, x as CampaignProto.ThickContent)
		}
	}

	/**
	 * The target is a second Task captured at construction. The remote config helper receives it
	 * together with the completed task, and whatever that helper returns becomes the
	 * continuation's result.
	 */
	override fun then(task: Task<Any?>): Any? {
		return FirebaseRemoteConfig.d(
			target as Task<*>,
			task
		)
	}

	/**
	 * The error argument must be a Z_2.a_2; it is reported to the target's onLoadFromRemoteFailed.
	 */
	override fun execute(error: Any?) {
		(target as a0_2).onLoadFromRemoteFailed(error as Z_2.a_2)
	}

	/**
	 * This runner has no kind check, so every kind that is run through run() drives the display
	 * callbacks target.
	 */
	override fun run() {
		DisplayCallbacksImpl.g(target as DisplayCallbacksImpl)
	}

	fun run(canvas: Canvas) {
		listOf(target as NavigationView, canvas)
	}

	/**
	 * Kind 12 runs the event store cleanup and returns its result to the guard. Other kinds return
	 * the result of the uploader helper.
	 */
	override fun execute(): Any? {
		return when (kind) {
			12 -> (target as EventStore).cleanUp()
			else -> Uploader.c(target as Uploader)
		}
	}

	/**
	 * Kind 4 hands the raw result to a Kotlin function target. Any other kind expects an
	 * ActivityResult and an ActionItem target.
	 */
	override fun onActivityResult(data: Any?) {
		when (kind) {
			4 -> {
				(target as Function1<Any?, *>).invoke(data)
			}
			else -> {
				val result = data as ActivityResult
				// Only RESULT_OK proceeds. Any other result code returns silently, without calling
				// onResultReceived and without showing a message.
				if (result.resultCode == Activity.RESULT_OK) {
					val actionItem = target as ActionItem
					actionItem.onResultReceived()
					if (result.data != null) {
						val uri = result.data!!.data
						if (uri != null) {
							// Cancellation is requested for a save still tracked from an earlier
							// result before saveJob is replaced, so saveJob always refers to the
							// latest save.
							if (actionItem.saveJob != null) {
								actionItem.saveJob!!.cancel()
							}
							// Launching in the item's lifecycleScope ties the save to that
							// lifecycle; the scope cancels the job when the lifecycle ends.
							actionItem.saveJob =
								actionItem.lifecycleScope.launch { actionItem.saveToUri(uri) }
						} else {
							// A Uri-less Intent and a missing Intent (below) end the same way,
							// with the "file not selected" message.
							actionItem.showMessage(actionItem.getString(R.string.file_not_selected_for_save))
						}
					} else {
						actionItem.showMessage(actionItem.getString(R.string.file_not_selected_for_save))
					}
				}
			}
		}
	}

	/**
	 * A null error sends a_2.a to the regulator. A non-null error is wrapped in c_2 and sent
	 * instead.
	 */
	override fun onConsentFormDismissed(consentError: ConsentManagerError?) {
		val regulator = target as q_2
		if (consentError == null) {
			regulator.a(com.appodeal.ads.regulator.a_2.a)
		} else {
			regulator.a(com.appodeal.ads.regulator.c_2(consentError))
		}
	}

	override fun onFinished() {
		(target as `BidonNetwork$a`).invoke()
	}

	/**
	 * Prefers the vibrant swatch and otherwise falls back to the first entry of swatches. For
	 * example, no vibrant swatch and three swatches gives swatches[0]. A palette with no swatches
	 * changes nothing. One rgb value colours the header, the toolbar scrim and the status bar,
	 * while the title uses the swatch's title text colour.
	 */
	override fun onGenerated(it: Palette?) {
		val activity = target as BaseDetailActivity

		// A null palette throws at it!! inside this try. It is logged under the
		// BaseDetailActivity_V2 tag with LogDetails 18 instead of escaping the callback.
		try {
			var swatch = it!!.vibrantSwatch
			if (swatch == null && it.swatches.size > 0) {
				swatch = it.swatches[0]
			}
			if (swatch != null) {
				// Each optional view is skipped on its own when null, but the window's status bar
				// colour is set whenever a swatch was found.
				activity.headerView?.setBackgroundColor(swatch.rgb)
				activity.titleView?.setTextColor(swatch.titleTextColor)
				activity.collapsingToolbar?.setContentScrimColor(swatch.rgb)
				activity.window.statusBarColor = swatch.rgb
			}
		} catch (e: Exception) {
			AppLogger.logError("BaseDetailActivity_V2", e, LogDetails(18))
		}
	}

	override fun createAdaptiveTrackSelection(
		definition: ExoTrackSelection.Definition
	): ExoTrackSelection? {
		return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
	}

	/**
	 * Kinds 9 and 10 route the paid value to the interstitial and rewarded request listeners. Kind
	 * 22 sends it to the banner helper with an AdView target. Every other kind sends it to the
	 * rewarded helper with a RewardedAd target.
	 */
	override fun onPaidEvent(it: AdValue) {
		when (kind) {
			9 -> ((`AdmobInterstitialImpl$load$requestListener$1`.b(
				target as AdmobInterstitialImpl,
				it
			)))
			10 -> ((`AdmobRewardedImpl$load$requestListener$1`.b(
				target as AdmobRewardedImpl,
				it
			)))
			22 -> (AdsBannerAdMobHelper.onPaidEvent(target as AdView, it))
			else -> (RewardedAdsHelperAdMobReloadListener.onPaidEvent(target as RewardedAd, it))
		}
	}

	override fun onUserEarnedReward(rewardItem: RewardItem) {
		UnifiedAdmobRewarded.g(target as UnifiedRewardedCallback, rewardItem)
	}
}
