/*
 * Adapts one target object to many callback interfaces from the platform and from several
 * libraries, so a single class can be registered wherever any of them is expected. Each callback
 * method casts target to the one type it needs and forwards the call's argument to it. Six of the
 * methods also branch on opcode, which the creator must set to match the target. processPurchases
 * and onActivityResult carry logic of their own: the first removes duplicate purchases and queues
 * ActionRunnable opcode 0 on the background executor, and the second handles file-pick and
 * speech-recognition results.
 */
package app.dispatch

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.speech.RecognizerIntent
import android.text.Editable
import android.view.Display
import android.view.MenuItem

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import com.appodeal.ads.adapters.bidonmediation.banner.AdmobBannerImpl
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.sylerel.medical.app.ads.adsnetworks.admob.InterstitialAdsHelperAdMob
import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion
import com.jalnevo.dictionaries.dictionary7.R

import io.bidmachine.BidMachine
import io.bidmachine.BidToken
import io.bidmachine.Executable
import io.bidmachine.I_2
import io.bidmachine.ads.networks.adaptiverendering.h_2
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.protobuf.RequestTokenPayload
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue

import kotlinx.coroutines.launch

import files.FileLoadScreen
import util.AppExecutors
import util.Logger

// One callback object for many interfaces; [opcode] selects what is done with [target].
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val opcode: Int) :
    BinarySearchSeeker.SeekTimestampConverter,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    NavigationBarView.OnItemSelectedListener,
    OnPaidEventListener,
    OnUserEarnedRewardListener,
    OnConsentFormLoadFailureListener,
    SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    Continuation<Any?, Any?>,
    z3.a_2,
    z3.c_2,
    z3.b,
    SuccessContinuation<Any?, Any?>,
    LazyValue<Any?>,
    Executable<Any?>
    {
        /**
         * The target must be a BillingRepository. Copying the list into a HashSet drops duplicates
         * and ordering, and the method returns as soon as the work is queued, before anything is
         * stored or acknowledged.
         */
        fun processPurchases(list: List<*>) {
            // The cast happens on the calling thread, so a wrong target fails here before any work
            // is queued.
            val billingRepository = target as BillingRepository
            val purchases = HashSet(list)
            Logger.log(PurchasesMessage(purchases, 1))
            // The purchases are stored and acknowledged off the calling thread.
            AppExecutors.background().execute(ActionRunnable(billingRepository, purchases, 0))
        }

        override fun onDefaultDisplayChanged(display: Display) {
            VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
        }

        override fun onPaidEvent(adValue: AdValue) {
            // Opcode 6 reports paid events for a banner, and every other opcode treats the target
            // as an interstitial ad.
            when(opcode) {
            6 -> {
                target as AdmobBannerImpl
                AdmobBannerImpl.b(target, adValue)
            }
            else -> {
                target as InterstitialAd
                InterstitialAdsHelperAdMob.onPaidEvent(target, adValue)
            }
            }
        }

        override fun accept(value: Any?) {
            target as TestDeviceHelper
            // The value must be a FetchEligibleCampaignsResponse, and it is passed on unchanged.
            target.processCampaignFetch(value as FetchEligibleCampaignsResponse)
        }

        override fun apply(value: Any?): Any? {
            // Opcode 17 maps a Throwable through the TaskCompletionSource target, and any other
            // opcode maps a Boolean for the ThickContent target. The result is returned as is.
            when(opcode) {
            17 -> {
                target as TaskCompletionSource<*>
                return DisplayCallbacksImpl.h(target, value as Throwable?)
            }
            else -> {
                target as CampaignProto.ThickContent
                return InAppMessageStreamManager.o(target, value as Boolean?)
            }
            }
        }

        override fun execute(): Any? {
            // Opcode 10 loads the stored client metrics. Any other opcode runs WorkInitializer.a
            // on the target and returns its result.
            when(opcode) {
            10 -> {
                target as ClientHealthMetricsStore
                return target.loadClientMetrics()
            }
            else -> {
                target as WorkInitializer
                return WorkInitializer.a(target)
            }
            }
        }

        override fun execute(value: Any?) {
            target as RequestTokenPayload.Builder
            target.setDeviceData(value as Device.Builder?)
        }

        override fun get(): Any? {
            // Opcodes 24, 25, 27 and 28 each pick their own supplier. Opcode 26 and every other
            // value fall through to h_2.c, so opcode 26, for example, expects a ViewComponentType
            // target.
            return when(opcode) {
            24 -> BidMachine.g(target as Boolean?)
            25 -> I_2.c(target as BidToken?)
            27 -> h_2.j(target as Rendering.Phase.Event.EventName?)
            28 -> h_2.g(target as Rendering.CacheType?)
            else -> h_2.c(target as Rendering.Phase.ViewComponent.ViewComponentType?)
            }
        }

        override fun onActivityResult(value: Any?) {
            // Opcode 4 forwards the raw result to a function target, and opcode 22 handles a file
            // pick for a FileLoadScreen. Any other value reads speech-recognition results into a
            // QAFragmentAddQuestion.
            when(opcode) {
            4 -> {
                (target as Function1<Any?, Unit>).invoke(value)
            }
            22 -> {
                value as ActivityResult
                // A cancelled or failed pick does nothing, and the message below is not shown
                // either.
                if (RESULT_OK == value.resultCode) {
                    val screen = target as FileLoadScreen
                    // prepareForLoad runs for every OK result, before it is known whether a file
                    // was chosen.
                    screen.prepareForLoad()
                    val data: Intent? = value.data
                    if (data != null) {
                        val fileUri: Uri? = data.data
                        if (fileUri != null) {
                            // Any earlier load that is still running is cancelled, so loadJob
                            // refers only to the newest load.
                            if (screen.loadJob != null) {
                                screen.loadJob!!.cancel()
                            }
                            // The load runs in the screen's lifecycleScope, so it is cancelled
                            // when the screen's lifecycle is destroyed. The early return skips the
                            // message below.
                            screen.loadJob = screen.lifecycleScope.launch {
                                screen.loadFromFile(fileUri)
                            }
                            return
                        }
                    }
                    // This is reached when an OK result carries no intent or no URI.
                    screen.showMessage(screen.getString(R.string.file_not_selected_for_load))
                }
            }
            else -> {
                value as ActivityResult

                // A non-OK result or a missing intent leaves the question input untouched.
                if (value.resultCode == RESULT_OK && value.data != null) {
                    // Only the first, best-matching recognition candidate is taken. For example,
                    // ["hello", "hello there"] gives "hello". Null entries are dropped, and a
                    // missing list gives an empty string.
                    val spokenText =
                        value.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            ?.filterNotNull()
                            ?.firstOrNull().orEmpty()
                    // An empty result also leaves the current text in place. The binding must
                    // still be set when the result arrives, because the !! throws otherwise.
                    if (spokenText.isNotEmpty()) {
                        (target as QAFragmentAddQuestion).binding!!.questionInput.setText(
                            Editable.Factory.getInstance().newEditable(spokenText)
                        )
                    }
                }
            }
            }
        }

        override fun onConsentFormLoadFailure(error: ConsentManagerError) {
            // The consent error is passed on together with the dismissal-listener target.
            ConsentManager.a(target as OnConsentFormDismissedListener, error)
        }

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            target as NavController
            // Returns NavigationUI's answer, which is true when navigation to the item's
            // destination succeeded. The bar uses this value to decide whether to show the item as
            // selected.
            return NavigationUI.onNavDestinationSelected(item, target)
        }

        /**
         * The target must be a one-argument function, and the task's result is passed to it, null
         * included.
         */
        override fun onSuccess(value: Any?) {
            (target as Function1<Any?, *>).invoke(value)
        }

        override fun onUserEarnedReward(item: RewardItem) {
            AdmobRewardedImpl.a(target as AdmobRewardedImpl, item)
        }

        override fun run() {
            DisplayCallbacksImpl.i(target as DisplayCallbacksImpl)
        }

        override fun then(value: Any?): Task<Any?> {
            // The success value is cast to Void? and passed on with the remote config target, and
            // the Task that comes back is returned.
            return FirebaseRemoteConfig.g(target as FirebaseRemoteConfig, value as Void?) as Task<Any?>
        }

        override fun then(task: Task<Any?>): Any? {
            // The whole finished task, not just its result, is handed to
            // SessionReportingCoordinator.b.
            return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        }

        override fun timeUsToTargetTime(timeUs: Long): Long {
            // Converts a seek time to a FLAC sample number. Opcode 2 uses the media3 metadata
            // class and any other opcode uses the exoplayer2 one. For example, at 44100 Hz,
            // 1,000,000 µs maps to sample 44100.
            when(opcode) {
            2 -> {
                target as FlacStreamMetadata
                return target.getSampleNumber(timeUs)
            }
            else -> {
                target as com.google.android.exoplayer2.extractor.FlacStreamMetadata
                return target.getSampleNumber(timeUs)
            }
            }
        }

        /**
         * This method does not override any of the listed interfaces. It passes the canvas to
         * MaskableFrameLayout.b together with the target.
         */
        fun run(canvas: Canvas) {
            MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
        }
}
