/*
 * Packs a numeric selector and three untyped references into one Runnable, so a single class can
 * carry many unrelated deferred jobs. run switches on the index and casts parent, obj1 and obj2 to
 * the types that branch expects. It then passes them to one static call, mostly into ad SDK, media
 * player and work-scheduling library code, except branch 0, which shows an alert dialog. Callers
 * must pair each index with objects of the right types, because a mismatch only fails with a
 * ClassCastException when run executes. The two constructors differ in argument order, and the
 * first accepts only a String for obj1.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Pair
import android.webkit.ValueCallback
import androidx.appcompat.app.AlertDialog
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture
import app.itemlist.BaseItemListActivity
import calls.ApiCall
import com.appodeal.ads.I3_2
import com.appodeal.ads.X1_2
import com.appodeal.ads.a2_2
import com.appodeal.ads.w2_2
import com.appodeal.ads.adapters.bidonmediation.AdmobBannerAuctionParams
import com.appodeal.ads.adapters.bidonmediation.banner.AdmobBannerImpl
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.ads.AdRequest
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.sylerel.medical.app.ads.adsnetworks.admob.RewardedAdsHelperAdMob
import com.jalnevo.dictionaries.dictionary7.R
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.load.d
import com.vungle.ads.internal.load.`d$a`
import com.vungle.ads.internal.load.`f_2$a`
import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener
import io.bidmachine.ads.networks.gam.InternalLoadListener
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener
import io.bidmachine.media3.common.util.Util
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.z_2
import java.io.File
import java.util.ArrayList
import com.applovin.impl.adview.a_2
import com.vungle.ads.internal.downloader.i_2
import com.vungle.ads.internal.network.e

class DispatchRunnable : Runnable {

    /**
     * Selects the branch in run. The values 0 to 28 have their own cases, and every other value,
     * negative ones included, falls to the final else.
     */
    @JvmField
    val runnableIndex: Int

    /**
     * Cast to a type chosen by runnableIndex and usually passed first to that branch's call. In
     * branch 7 the call goes through its field a instead, and in branch 0 it is the activity
     * hosting the dialog.
     */
    @JvmField
    val parent: Any?

    @JvmField
    val obj2: Any?

    @JvmField
    val obj1: Any?

    constructor(runnableIndex: Int, obj1: String?, parent: Any?, obj2: Any?) {
        // obj1 is typed String? here, so this overload fits the branches whose obj1 is a string,
        // such as 0, 5, 13 or 19.
        this.runnableIndex = runnableIndex
        this.parent = parent
        this.obj2 = obj2
        this.obj1 = obj1
    }

    /**
     * Same fields with parent first. For example, DispatchRunnable(activity, 0, "Title", "Body")
     * and DispatchRunnable(0, "Title", activity, "Body") show the same dialog.
     */
    constructor(parent: Any?, runnableIndex: Int, obj1: Any?, obj2: Any?) {
        this.runnableIndex = runnableIndex
        this.parent = parent
        this.obj1 = obj1
        this.obj2 = obj2
    }

    /**
     * Casts to nullable types let null through to the called method but still throw
     * ClassCastException on a wrong type. The non-null casts in branches 0 and 7 also throw on
     * null.
     */
    override fun run() {
        when (runnableIndex) {
            // Shows an alert titled obj1 with the text from obj2 and a single OK button; either
            // text may be null. The OK handler and the dismiss listener are both built with
            // selector 0, and the listener also receives this dialog.
            0 -> {
                val activity = parent as BaseItemListActivity
                val title = obj1 as String?
                val message = obj2 as String?

                val dialog: Dialog = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.Ok, ShutdownGuardRunnable(0))
                    .create()

                dialog.setOnDismissListener(DialogDismissListener(dialog, 0))

                dialog.show()
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                listOf(parent as SupportSQLiteDatabase?,
                    obj1 as String?,
                    obj2 as Array<Any?>?)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val bindArgs = obj2 as ArrayList<Any?>?
                listOf(parent as SupportSQLiteDatabase?, obj1 as String?, bindArgs)

            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val future = obj1 as ListenableFuture<Any>?
                val workerWrapper = obj2 as WorkerWrapper?
                listOf(parent as Processor?, future, workerWrapper)
            }

            // parent, obj1 and obj2 go to WorkerUpdater.b in the same order, as the future, the
            // WorkManagerImpl and the request.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val settableFuture = parent as SettableFuture<Any>?

                val workManagerImpl = obj1 as WorkManagerImpl?
                val workRequest = obj2 as WorkRequest?
                WorkerUpdater.b(settableFuture, workManagerImpl, workRequest)
            }

            // Same order again: the a_2 instance from parent, then the strings from obj1 and obj2.
            5 -> {
                val adRequestObject = parent as a_2?
                val adTypeProduct = obj1 as String?
                val secondValue = obj2 as String?

                a_2.n(adRequestObject, adTypeProduct, secondValue)
            }

            // Here obj2 comes before obj1: the call takes the banner, then the auction params from
            // obj2, then the string from obj1.
            6 -> {
                val callback = obj2 as AdmobBannerAuctionParams?
                val recallResult = obj1 as String?

                val bannerImpl = parent as AdmobBannerImpl?
                AdmobBannerImpl.a(bannerImpl, callback, recallResult)
            }

            // All three casts are non-null, so a null parent, obj1 or obj2 throws before anything
            // is called.
            7 -> {
                val outer = parent as I3_2
                val adRequest = obj1 as w2_2
                val adObject = obj2 as X1_2
                val handler: Handler? = a2_2.a

                val threadName = "ApdNotifyAdClosed"
                // The thread running this branch keeps this name after run returns, because
                // nothing restores the previous name.
                Thread.currentThread().name = threadName

                // The call goes through the field a of parent, with the request from obj1 and the
                // object from obj2.
                outer.a.d(adRequest, adObject)
            }

            // Branches 8 and 11 share one shape: a Format in obj1 and a DecoderReuseEvaluation in
            // obj2, passed after the event dispatcher from parent.
            8 -> {
                val format = obj1 as Format?
                val reuseEvaluation = obj2 as DecoderReuseEvaluation?

                val activity = parent as AudioRendererEventListener.EventDispatcher?

                AudioRendererEventListener.EventDispatcher.d(activity, format, reuseEvaluation)
            }

            // The listener from obj1 comes before the exception from obj2, after the dispatcher.
            9 -> {
                val drmEventListener = obj1 as DrmSessionEventListener?
                val exception = obj2 as Exception?

                val drmSessionEventListener = parent as DrmSessionEventListener.EventDispatcher?

                DrmSessionEventListener.EventDispatcher.e(drmSessionEventListener, drmEventListener, exception)
            }

            // The listener from obj1, then the load data from obj2, follow the dispatcher.
            10 -> {
                val eventListener = obj1 as MediaSourceEventListener?
                val mediaLoadData = obj2 as MediaLoadData?

                val eventDispatcher = parent as MediaSourceEventListener.EventDispatcher?
                MediaSourceEventListener.EventDispatcher.e(eventDispatcher, eventListener, mediaLoadData)
            }

            // Video counterpart of branch 8; only the dispatcher type and the static method
            // differ.
            11 -> {
                val format = obj1 as Format?
                val reuseEvaluation = obj2 as DecoderReuseEvaluation?

                val videoEventDispatcher = parent as VideoRendererEventListener.EventDispatcher?

                VideoRendererEventListener.EventDispatcher.i(videoEventDispatcher, format, reuseEvaluation)
            }

            // Here the Context comes from parent, followed by the helper from obj1 and the
            // AdRequest from obj2.
            12 -> {
                val rewardedHelper = obj1 as RewardedAdsHelperAdMob?
                val iInterstitialAdInfoEntity = obj2 as AdRequest?

                val applicationContext = parent as Context?

                RewardedAdsHelperAdMob.requestAd(applicationContext, rewardedHelper, iInterstitialAdInfoEntity)
            }

            // obj2 comes before obj1, so the load error is passed ahead of the message.
            13 -> {
                val loadError = obj2 as UnityAds.UnityAdsLoadError?
                val message = obj1 as String?

                val performOperation = parent as LoadOperationState?

                LoadOperationState.b(performOperation, loadError, message)
            }

            // Same swap as branch 13, with an initialization listener in parent and an
            // initialization error in obj2.
            14 -> {
                val initializationError = obj2 as UnityAds.UnityAdsInitializationError?
                val message = obj1 as String?

                SdkProperties.a(parent as IUnityAdsInitializationListener?, initializationError, message)
            }

            // The string from obj1 and the callback from obj2 follow the WebView. Generic types
            // are erased, so the cast does not check that the callback takes a String.
            15 -> {
                val input = obj1 as String?
                @Suppress("UNCHECKED_CAST")
                val resultCallback = obj2 as ValueCallback<String>?

                val webView = parent as WebView?

                WebView.a(webView, input, resultCallback)
            }

            // obj1 must be a Throwable here, not a string, so this branch needs the second
            // constructor.
            16 -> {
                val errorMessage = obj1 as Throwable?
                val requestItem = obj2 as ApiCall?

                `d$a`.a(parent as d?, errorMessage, requestItem)
            }

            // Shares d$a with branch 16. obj1 is an ApiCall, so this branch also needs the second
            // constructor, and obj2 is the d from the network package, not the d in parent.
            17 -> {
                val apiCall = obj1 as ApiCall?
                val response = obj2 as com.vungle.ads.internal.network.d?

                `d$a`.b(parent as d?, apiCall, response)
            }

            // parent is the a_2 from the downloader package, which is a different class from the
            // imported a_2 used in branch 5.
            18 -> {
                val fileInfo = obj1 as i_2?
                val file = obj2 as File?

                `f_2$a`.a(parent as com.vungle.ads.internal.downloader.a_2?, fileInfo, file)
            }

            // Both strings fit the first constructor, and parent must be an e instance or null.
            19 -> {
                val input1 = obj1 as String?
                val input2 = obj2 as String?
                e.b(parent as e?, input1, input2)
            }

            // obj2, the format, is passed before obj1, the loader callback.
            20 -> {
                val loaderCallback = obj1 as GAMLoader.b?
                val adsFormat = obj2 as AdsFormat?

                val instanceA = parent as GAMLoader.a_2?

                GAMLoader.a_2.a(instanceA, adsFormat, loaderCallback)
            }

            // Branches 21 and 23 take a Context in obj1 and a load listener in obj2. They differ
            // only in package: gam here, gam_dynamic in branch 23.
            21 -> {
                val context = obj1 as Context?
                val loadListener = obj2 as InternalLoadListener?

                val loader = parent as InternalGAMAd?
                InternalGAMAd.b(loader, context, loadListener)
            }

            // Branches 22 and 24 pass an Activity from obj1 and a present listener from obj2,
            // split the same way between gam and gam_dynamic.
            22 -> {
                val activity = obj1 as Activity?
                val presentListener = obj2 as InternalGAMFullscreenAdPresentListener?

                val pendingLoader = parent as InternalGAMFullscreenAd?

                InternalGAMFullscreenAd.h(pendingLoader, activity, presentListener)
            }

            23 -> {
                val srcContext = obj1 as Context?
                val destListener = obj2 as io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener?

                val gamAdLoader = parent as InternalAd?
                InternalAd.e(gamAdLoader, srcContext, destListener)
            }

            24 -> {
                val activity = obj1 as Activity?
                val presentListener = obj2 as InternalFullscreenAdPresentListener?
                val internalFullscreenAd = parent as InternalFullscreenAd?
                InternalFullscreenAd.i(internalFullscreenAd, activity, presentListener)
            }

            // parent is Guava's SettableFuture here, not the WorkManager one from branch 4. obj2
            // is passed without any cast, so a value of any type reaches Util.e.
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val settableFuture = parent as com.google.common.util.concurrent.SettableFuture<Any>?
                val runnable = obj1 as Runnable?

                Util.e(settableFuture, runnable, obj2)
            }

            // parent goes first, then obj1, then obj2. The type arguments of all three casts are
            // erased, so only the raw types are checked.
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val settableFuture = obj1 as com.google.common.util.concurrent.SettableFuture<Any>?
                @Suppress("UNCHECKED_CAST")
                val asyncFunction = obj2 as AsyncFunction<Any, Any>?

                @Suppress("UNCHECKED_CAST")
                val listenableFuture = parent as ListenableFuture<Any>?
                Util.d(listenableFuture, settableFuture, asyncFunction)
            }

            // The builder from obj1 and the period id from obj2 follow the z_2 holder.
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = obj1 as ImmutableList.Builder<Any?>?
                val mediaPeriodId = obj2 as MediaSource.MediaPeriodId?

                val periodHolder = parent as z_2?
                z_2.a(periodHolder, builder, mediaPeriodId)
            }

            // obj1 must be the imported android.util.Pair, not Kotlin's Pair, or the cast throws.
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = obj1 as Pair<MediaSourceList.a_2, MediaSource>?
                val exception = obj2 as Exception?

                val instance = parent as MediaSourceList.a_2?
                MediaSourceList.a_2.b(instance, pair, exception)
            }

            else -> {
                // Any index outside 0 to 28, for example 29 or -1, lands here. Its Format and
                // DecoderReuseEvaluation come from the media3 packages, not exoplayer2 as in
                // branch 8.
                val format = obj1 as io.bidmachine.media3.common.Format?
                val reuseEvaluation = obj2 as io.bidmachine.media3.exoplayer.DecoderReuseEvaluation?

                val eventDispatcher = parent as io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher?
                io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.c(eventDispatcher, format, reuseEvaluation)
            }
        }
    }
}
