/*
 * Wraps one object in target and a kind code, and serves it through many callback and function
 * interfaces at once. Each constructor sets kind and target, and each overridden method casts
 * target to the type it needs and delegates to it. An instance therefore works only with the
 * methods that match what it was built with; the others throw ClassCastException. Layout-backed
 * instances answer text line metric queries. Other instances route ad-load, reward, review,
 * consent, billing, file and URL events into caches, continuations, handlers and listeners, and
 * kind picks the branch in onAdLoaded, onUserEarnedReward and buildDeviceInfo.
 */
package app.recognition

import app.adapters.ParentAdapter
import app.adcache.AdCache
import app.ads.AdLoadListener
import app.ads.AdRequest
import app.common.Checks
import app.core.AppLogger
import app.core.FragmentActionLambda
import app.database.DatabaseTask
import app.device.DeviceModeState
import app.dispatch.CallbackDispatcher
import app.dispatch.DispatchTask
import app.enums.UnboxedEnums
import app.functions.MapFunction
import app.http.BodyConverter
import app.http.HttpCall
import app.http.HttpResponse
import app.http.PendingCall
import app.http.ResponseCallback
import app.interstitial.InterstitialAdHolder
import app.items.ListItem
import app.loading.LoadOptions
import app.loading.LoadTarget
import app.logging.SdkLog
import app.measurement.DeviceModeMapping
import app.measurement.MeasurementJson
import app.metrics.EventCounter
import app.predicates.ItemPredicate
import app.review.ReviewErrorMessages
import app.rewarded.RewardedAdCallback
import app.rewarded.RewardedAdHolder
import app.rewardedinterstitial.RewardedInterstitialAdCallback
import app.rewardedinterstitial.RewardedInterstitialAdHolder
import app.selection.SelectableItem
import app.stemming.ArabicWordStemmer
import app.stemming.CatalanWordStemmer
import app.stemming.DanishWordStemmer
import app.stemming.DutchWordStemmer
import app.stemming.EnglishWordStemmer
import app.stemming.FinnishWordStemmer
import app.stemming.FrenchWordStemmer
import app.stemming.GermanWordStemmer
import app.stemming.GreekWordStemmer
import app.stemming.HungarianWordStemmer
import app.stemming.IndonesianWordStemmer
import app.stemming.IrishWordStemmer
import app.stemming.ItalianWordStemmer
import app.stemming.NorwegianWordStemmer
import app.stemming.PorterWordStemmer
import app.stemming.PortugueseWordStemmer
import app.stemming.RomanianWordStemmer
import app.stemming.RussianWordStemmer
import app.stemming.SpanishWordStemmer
import app.stemming.SwedishWordStemmer
import app.stemming.TurkishWordStemmer
import app.tap.PendingAdLoad
import app.viewability.ViewabilityJson
import app.zip.ZipSource

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.ResultReceiver
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.collection.ArraySet

import com.android.billingclient.api.ProxyBillingActivityV2
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.InstallTrackingHelper
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zza
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.local.PhotoRecognitionDatabase_Impl

import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.Optional
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CancellableContinuation

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * A call reaches working code only when target holds the type that method casts to, so callers
 * must pair each instance with the interface its constructor prepared it for.
 */
class LayoutAndTaggedAdapter : MapFunction, ItemPredicate, com.appodeal.ads.adapters.iab.unified.a_2,
    OnConsentFormLoadSuccessListener, EventCounter, AdLoadListener, OnUserEarnedRewardListener,
    io.sentry.android.replay.util.f_2, ResponseCallback, BodyConverter, org.chromium.net.c_2,
    OnCompleteListener<Any?>, ActivityResultCallback<Any?> {
    /**
     * Selects between branches that share one interface method, for example 12, 15 or any other
     * value in onAdLoaded, and 7 or any other value in buildDeviceInfo. The constructors set it to
     * 0, 1, 6 or 14, or take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable on purpose: handleUrlOpen replaces it with the last non-scheme URL it opened, so
     * later calls see that stored string.
     */
    @JvmField
    var target: Any? = null

    /**
     * The marker byte only tells this overload apart from constructor(obj, intVal). For kinds 24,
     * 11 and 17 target is pre-filled with a fresh object; any other kind leaves target null.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind

        when (kind) {
            24 -> {
                // Two slots are what View.getLocationOnScreen fills (x then y), so this buffer
                // serves the non-7 branch of buildDeviceInfo.
                val arr = IntArray(2)
                target = arr
            }

            11 -> {
                // Starts at 0 and is raised by incrementCounter.
                target = AtomicLong()
            }

            17 -> {
                target = HashMap<Any?, Any?>(3)
            }
        }
    }

    /**
     * Returns the top y coordinate of the given line in the wrapped Layout, in pixels.
     */
    override fun a(line: Int): Int {
        val layout: Layout = this.target as Layout
        return layout.getLineTop(line)
    }

    /**
     * The zipper takes an array, so the single value is wrapped in a one-element array before the
     * call.
     */
    override fun apply(value: Any?): Any? {
        val zipSource: ZipSource = this.target as ZipSource
        val arr: Array<Any?> = arrayOf(value)
        val apply: Any? = zipSource.zipper.apply(arr)
        // A null result is rejected here with the given message instead of being passed on to the
        // caller.
        Checks.requireNonNull(apply, "The zipper returned a null value")
        return apply
    }

    /**
     * Returns the x position of the character at offset on its line; the result depends only on
     * offset.
     */
    override fun b(line: Int, offset: Int): Float {
        val layout: Layout = this.target as Layout
        return layout.getPrimaryHorizontal(offset)
    }

    /**
     * Passes the target PendingCall and the response to b.s, so this instance must be built with a
     * PendingCall as target.
     */
    override fun onSessionEvent(session: HttpCall, event: HttpResponse) {
        io.sentry.android.replay.util.b.s(this.target as PendingCall, event)
    }

    /**
     * Delegates to the wrapped converter, and Optional.ofNullable turns a null conversion into an
     * empty Optional instead of a null return.
     */
    override fun convert(value: Any?): Any? {
        val responseBody = value as ResponseBody
        val converter = this.target as BodyConverter
        return Optional.ofNullable<Any?>(converter.convert(responseBody))
    }

    /**
     * Returns the character offset at which the given line begins in the Layout text.
     */
    override fun d(line: Int): Int {
        val layout: Layout = this.target as Layout
        return layout.getLineStart(line)
    }

    /**
     * Total number of laid-out lines, which bounds the valid line arguments of a, d, h, i and l to
     * 0 through lineCount - 1.
     */
    override fun e(): Int {
        val layout: Layout = this.target as Layout
        return layout.lineCount
    }

    /**
     * Copies every constructor slot of the target except the fourth, which is replaced by
     * packageName. The copy is then posted through the handler reached from the dispatcher, so the
     * target itself is never changed.
     */
    override fun f(packageName: String, callbackDispatcher: CallbackDispatcher) {
        val unifiedLocal = this.target as com.appodeal.ads.adapters.iab.mraid.unified.a_2
        val updated = com.appodeal.ads.adapters.iab.mraid.unified.a_2(
            unifiedLocal.b,
            unifiedLocal.c,
            unifiedLocal.d,
            packageName,
            unifiedLocal.g,
            unifiedLocal.h,
            unifiedLocal.i,
            unifiedLocal.j,
            unifiedLocal.k,
            unifiedLocal.l,
            unifiedLocal.m,
            unifiedLocal.n
        )
        // The dispatcher's target must be an h_2 whose h field is a Handler subtype g; any other
        // type throws ClassCastException here.
        val owner = callbackDispatcher.target as com.appodeal.ads.adapters.iab.unified.h_2
        val handler: Handler =
            owner.h as com.appodeal.ads.adapters.iab.unified.g
        // The message uses what = 1 and carries the rebuilt object as obj.
        handler.sendMessage(handler.obtainMessage(1, updated))
    }

    /**
     * Picks the foreground color of the longest ForegroundColorSpan in the laid-out text. It
     * returns null when the text has no spans or no span is attached.
     */
    override fun g(): Int? {
        val layout: Layout = this.target as Layout
        if (layout.text !is Spanned) {
            return null
        } else {
            val spans =
                (layout.text as Spanned).getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
            // Starting below any possible length means the first attached span, even a zero-length
            // one, always sets color.
            var maxLength = Int.MIN_VALUE
            var color: Int? = null
            for (i in spans.indices) {
                val span = spans.get(i)
                val spanStart = (layout.text as Spanned).getSpanStart(span)
                val spanEnd = (layout.text as Spanned).getSpanEnd(span)
                // A span start or end of -1 means the span is not attached to this text, so it
                // cannot compete.
                if (spanStart == -1 || spanEnd == -1) {
                    continue
                } else {
                    val length = spanEnd - spanStart
                    // Strict comparison keeps the earlier span on a tie. For example, spans of
                    // lengths 5, 9 and 9 return the color of the first length-9 span.
                    if (length > maxLength) {
                        color = span.getForegroundColor()
                        maxLength = length
                    }
                }
            }
            // OR-ing with -16777216 sets the top byte, the alpha channel, to fully opaque. For
            // example, a stored 0x00FF0000 comes back as 0xFFFF0000.
            return if (color != null) {
                Integer.valueOf(
                    color.toInt() or -16777216
                )
            } else {
                null
            }
        }
    }

    /**
     * Opens a FileChannel over the wrapped descriptor, which must refer to a real file.
     */
    override fun getChannel(): FileChannel {
        val pfd: ParcelFileDescriptor = this.target as ParcelFileDescriptor
        // statSize is -1 when the descriptor is not a regular file. The descriptor is closed
        // before throwing so it does not stay open.
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        } else {
            // AutoCloseInputStream takes ownership of the descriptor, so closing the returned
            // channel's stream also closes the descriptor.
            return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
        }
    }

    /**
     * Returns the offset just after the last visible character of the line, so trailing whitespace
     * is not counted.
     */
    override fun h(line: Int): Int {
        val layout: Layout = this.target as Layout
        return layout.getLineVisibleEnd(line)
    }

    /**
     * Number of characters replaced by an ellipsis on the line, which is 0 when the line is not
     * ellipsized.
     */
    override fun i(line: Int): Int {
        val layout: Layout = this.target as Layout
        return layout.getEllipsisCount(line)
    }

    /**
     * Adds each selected item to the ArraySet held in target. Because the set ignores duplicates,
     * repeated visits of the same item store it once.
     */
    override fun collectSelected(lastParentAdapter: ParentAdapter, item: ListItem, i: Int): Boolean {
        val selectable: SelectableItem = item as SelectableItem
        if (selectable.selected) {
            val set = this.target as ArraySet<Any?>
            set.add(item)
        }
        // The predicate always answers false, so every item is only collected and none counts as a
        // match.
        return false
    }

    /**
     * getAndAdd bumps the shared AtomicLong atomically, so concurrent calls each add exactly one.
     */
    override fun incrementCounter() {
        val atomicLong = this.target as AtomicLong
        atomicLong.getAndAdd(1L)
    }

    /**
     * Returns the bottom y coordinate of the given line, which is the top of the next line.
     */
    override fun l(line: Int): Int {
        val layout: Layout = this.target as Layout
        return layout.getLineBottom(line)
    }

    /**
     * Handles a click URL. An empty url only calls listener.b(). A matching scheme string reuses
     * the previously stored URL. Any other URL is stored in target and then opened, so the order
     * of calls decides which URL a later scheme click reopens.
     */
    fun handleUrlOpen(
        context: Context,
        url: String?,
        eventUrl: String,
        timeout: Long,
        listener: com.appodeal.ads.adapters.iab.utils.b
    ) {
        // Returns before install tracking, so an empty url never registers eventUrl.
        if (TextUtils.isEmpty(url)) {
            listener.b()
            return
        } else {
            // Registered before the branch, so both the scheme case and the plain URL case track
            // eventUrl with the given timeout.
            InstallTrackingHelper.addPackageToTrackingList(eventUrl, timeout)
            val currTxt = url
            val right = "appodeal://"
            // The match is exact, so the scheme with any path or query appended takes the plain
            // URL branch instead.
            if (currTxt == right) {
                // Holds the URL saved by an earlier plain URL call, or whatever the constructor
                // put in target; when that is empty, a fallback object is built instead.
                val curTxt2 = this.target as String?
                if (TextUtils.isEmpty(curTxt2)) {
                    listener.b(com.appodeal.ads.adapters.iab.utils.a_2(this, listener, context))
                    return
                } else {
                    // The listener is wrapped with code 15 before being handed to k_2.g together
                    // with the stored URL.
                    val task = DispatchTask(listener, 15)
                    com.appodeal.ads.adapters.iab.utils.k_2.g(context, curTxt2, task)
                    return
                }
            } else {
                // Saved before opening so that a later call with the scheme string opens this same
                // URL again.
                this.target = url
                listener.b(null)
                val task = DispatchTask(listener, 15)
                com.appodeal.ads.adapters.iab.utils.k_2.g(context, url, task)
                return
            }
        }
    }

    /**
     * Passes the target PendingCall and the error to b.r, mirroring onSessionEvent for the failure
     * path.
     */
    override fun onSessionError(session: HttpCall, error: Throwable) {
        io.sentry.android.replay.util.b.r(this.target as PendingCall, error)
    }

    /**
     * Ends the proxy billing activity held in target. The billing response code is read from the
     * result data and forwarded to the activity's ResultReceiver, if there is one.
     */
    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        val activity = this.target as ProxyBillingActivityV2
        val data: Intent? = result.data
        val responseCode = zza.zzg(data, "ProxyBillingActivityV2").responseCode
        // The receiver gets the code and any extras before finish, and the receiver may be null,
        // in which case nothing is sent.
        val receiver: ResultReceiver? = activity.f
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        // resultCode -1 is Activity.RESULT_OK; any other result code, or any non-zero billing
        // code, is written to the billing log.
        if (result.resultCode != -1 || responseCode != 0) {
            zza.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        // Runs on every path, so the proxy activity never stays open after a result arrives.
        activity.finish()
    }

    /**
     * Stores the just-loaded ad in the cache under its request key. Kind 15 expects a rewarded
     * interstitial holder, kind 12 a rewarded holder, and any other kind an interstitial holder.
     * An existing entry under the same key is replaced.
     */
    override fun onAdLoaded() {
        when (this.kind) {
            15 -> {
                val pending = this.target as PendingAdLoad
                val k = (pending.request as AdRequest).key
                (pending.cache as AdCache).loadedAds[k] = pending.ad as RewardedInterstitialAdHolder
            }
            12 -> {
                val pending = this.target as PendingAdLoad
                val k = (pending.request as AdRequest).key
                (pending.cache as AdCache).loadedAds[k] = pending.ad as RewardedAdHolder
            }
            else -> {
                val pending = this.target as PendingAdLoad
                val k = (pending.request as AdRequest).key
                (pending.cache as AdCache).loadedAds[k] = pending.ad as InterstitialAdHolder
            }
        }
        return
    }

    /**
     * Turns the review-info task into a coroutine result. Success resumes with the ReviewInfo, and
     * every failure resumes with null after logging, so the awaiting caller checks for null
     * instead of catching an exception.
     */
    override fun onComplete(task: Task<Any?>) {
        val q: Continuation<ReviewInfo?> = this.target as Continuation<ReviewInfo?>
        try {
            // task.result is read only after isSuccessful is confirmed.
            if (task.isSuccessful) {
                val taskResult: Any? = task.result
                q.resumeWith(Result.success(taskResult as ReviewInfo))
            } else {
                val exception = task.getException()
                if (exception is ReviewException) {
                    AppLogger.logLevel
                    // The ReviewException error code is logged only when level 6 is loggable.
                    if (AppLogger.isLoggable(6)) {
                        Log.e(
                            "RateWorker",
                            "initInAppReviewInfo: can't get reviewInfo. ReviewException: " + exception.errorCode
                        )
                    }
                } else if (exception is Throwable) {
                    AppLogger.logError("RateWorker", exception, ReviewErrorMessages.TASK_FAILED)
                } else {
                    AppLogger.logLevel
                    if (AppLogger.isLoggable(6)) {
                        Log.e("RateWorker", "initInAppReviewInfo: can't get reviewInfo. unknown error")
                    }
                }
                // Each failure kind, whether ReviewException, another Throwable or no exception at
                // all, ends in the same null result.
                q.resumeWith(Result.success(null))
            }
        } catch (error: Throwable) {
            // Reached when anything above throws, such as the ReviewInfo cast. The error is logged
            // and reported, and then the coroutine is still resumed with null.
            AppLogger.logError("RateWorker", error, ReviewErrorMessages.LISTENER_FAILED)
            val message = "RateWorker initInAppReviewInfo: unknown error in request.addOnCompleteListener"
            // Reporting sits in its own try, so a failure inside Crashlytics is only logged and
            // cannot skip the resume below.
            try {
                if (!TextUtils.isEmpty(message)) {
                    FirebaseCrashlytics.getInstance().log(message)
                }
                FirebaseCrashlytics.getInstance().recordException(error)
            } catch (th: Throwable) {
                AppLogger.logError(
                    "ExceptionUtils", th, { FragmentActionLambda(
                        error,
                        message,
                        0
                    )() as String }
                )
            }
            // Without this resume the awaiting coroutine would stay suspended after a listener
            // error.
            q.resumeWith(Result.success(null))
        }
    }

    /**
     * Resumes the waiting coroutine with the loaded form wrapped by asSuccess, inside a successful
     * outer Result.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        val r: CancellableContinuation<Result<ConsentForm>> =
            this.target as CancellableContinuation<Result<ConsentForm>>
        val asSuccess =
            Result.success(consentForm.asSuccess())
        r.resumeWith(asSuccess)
    }

    /**
     * Kind 13 notifies the rewarded callback's listener; any other kind treats target as a
     * rewarded interstitial callback.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (this.kind) {
            13 -> {
                val callback = this.target as RewardedAdCallback
                callback.listener.onUserEarnedReward()
            }
            else -> {
                val callback = this.target as RewardedInterstitialAdCallback
                callback.listener.onUserEarnedReward()
            }
        }
    }

    /**
     * Wraps a load source as kind 1; the options value is not stored.
     */
    constructor(source: LoadTarget, options: LoadOptions) {
        this.kind = 1
        this.target = source
    }

    /**
     * General form: the caller chooses the kind and supplies the object that the matching methods
     * will cast target to.
     */
    constructor(obj: Any?, intVal: Int) {
        this.kind = intVal
        this.target = obj
    }

    /**
     * Kind 0, with the generated database kept as target.
     */
    constructor(database: PhotoRecognitionDatabase_Impl) {
        this.kind = 0
        this.target = database
        DatabaseTask(database, 2)
    }

    /**
     * Kind 6: builds the stemmer that matches the code i. Codes 1 to 21 are checked in order
     * through UnboxedEnums.isValue.
     */
    constructor(i: Int) {
        this.kind = 6
        if (UnboxedEnums.isValue(1, i)) {
            this.target = ArabicWordStemmer(0)
        } else if (UnboxedEnums.isValue(2, i)) {
            this.target = DanishWordStemmer()
        } else if (UnboxedEnums.isValue(3, i)) {
            this.target = DutchWordStemmer()
        } else if (UnboxedEnums.isValue(4, i)) {
            this.target = CatalanWordStemmer(0)
        } else if (UnboxedEnums.isValue(5, i)) {
            this.target = EnglishWordStemmer()
        } else if (UnboxedEnums.isValue(6, i)) {
            this.target = FinnishWordStemmer()
        } else if (UnboxedEnums.isValue(7, i)) {
            this.target = FrenchWordStemmer()
        } else if (UnboxedEnums.isValue(8, i)) {
            this.target = GermanWordStemmer()
        } else if (UnboxedEnums.isValue(9, i)) {

            this.target = GreekWordStemmer()
        } else if (UnboxedEnums.isValue(10, i)) {

            this.target = HungarianWordStemmer()
        } else if (UnboxedEnums.isValue(11, i)) {

            this.target = IndonesianWordStemmer()
        } else if (UnboxedEnums.isValue(12, i)) {

            this.target = IrishWordStemmer()
        } else if (UnboxedEnums.isValue(13, i)) {

            this.target = ItalianWordStemmer()
        } else if (UnboxedEnums.isValue(14, i)) {

            this.target = NorwegianWordStemmer()
        } else if (UnboxedEnums.isValue(15, i)) {

            this.target = PorterWordStemmer()
        } else if (UnboxedEnums.isValue(16, i)) {

            this.target = PortugueseWordStemmer()
        } else if (UnboxedEnums.isValue(17, i)) {

            this.target = RomanianWordStemmer()
        } else if (UnboxedEnums.isValue(18, i)) {

            this.target = RussianWordStemmer()
        } else if (UnboxedEnums.isValue(19, i)) {

            this.target = SpanishWordStemmer()
        } else if (UnboxedEnums.isValue(20, i)) {

            this.target = SwedishWordStemmer()
        } else if (UnboxedEnums.isValue(21, i)) {

            this.target = TurkishWordStemmer()
        } else {
            // Reached only when no isValue check matched. The name is derived from i for the
            // message, and any i outside 1 to 21 gives "Unexpected stemmer algorithm: null".
            val algorithmName: String
            when (i) {
                1 -> algorithmName = "ARABIC"
                2 -> algorithmName = "DANISH"
                3 -> algorithmName = "DUTCH"
                4 -> algorithmName = "CATALAN"
                5 -> algorithmName = "ENGLISH"
                6 -> algorithmName = "FINNISH"
                7 -> algorithmName = "FRENCH"
                8 -> algorithmName = "GERMAN"
                9 -> algorithmName = "GREEK"
                10 -> algorithmName = "HUNGARIAN"
                11 -> algorithmName = "INDONESIAN"
                12 -> algorithmName = "IRISH"
                13 -> algorithmName = "ITALIAN"
                14 -> algorithmName = "NORWEGIAN"
                15 -> algorithmName = "PORTER"
                16 -> algorithmName = "PORTUGUESE"
                17 -> algorithmName = "ROMANIAN"
                18 -> algorithmName = "RUSSIAN"
                19 -> algorithmName = "SPANISH"
                20 -> algorithmName = "SWEDISH"
                21 -> algorithmName = "TURKISH"
                else -> algorithmName = "null"
            }
            throw IllegalStateException("Unexpected stemmer algorithm: " + algorithmName)
        }
    }

    /**
     * Kind 14; this is the target that a, b, d, e, g, h, i and l read from.
     */
    constructor(layout: Layout) {
        this.kind = 14
        this.target = layout
    }

    /**
     * Kind 7 reports whether the device has no output device, in a JSON built by MeasurementJson.
     * Any other kind reports the view's screen position and size through ViewabilityJson.
     */
    fun buildDeviceInfo(view: View?): JSONObject {
        when (this.kind) {
            7 -> {
                var noOutputDevice = false
                val accumulator = MeasurementJson.viewState(0, 0, 0, 0)
                val uiModeManager: UiModeManager? = DeviceModeState.uiModeManager
                val deviceMode: Int
                // The mode from DeviceModeState is used only when a UiModeManager exists and the
                // current mode type is television; otherwise the mode falls back to 2.
                if (uiModeManager != null &&
                    uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_NORMAL &&
                    uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                ) {
                    deviceMode = DeviceModeState.modeValue
                } else {
                    deviceMode = 2
                }
                // The mapping table marks with 1 the device modes that have no output device
                when (DeviceModeMapping.values[UnboxedEnums.ordinal(deviceMode)]) {
                    1 -> noOutputDevice = true
                }

                // A JSONException from put is logged and the object is returned without the flag.
                try {
                    accumulator.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    SdkLog.logError("Error with setting output device status", e)
                }

                return accumulator
            }

            else -> {
                // This branch needs target to be an IntArray of at least two slots, such as the
                // one the kind-24 constructor creates.
                val viewState: JSONObject
                // With no view, all four values are reported as zero.
                if (view == null) {
                    viewState = ViewabilityJson.viewState(0, 0, 0, 0)
                } else {
                    val width = view.width
                    val height = view.height
                    // The shared array is overwritten on each call, so its x and y are read right
                    // after getLocationOnScreen. For example, a 300 by 250 view at screen position
                    // (40, 600) gives viewState(40, 600, 300, 250).
                    val location = this.target as IntArray
                    view.getLocationOnScreen(location)
                    viewState = ViewabilityJson.viewState(location[0], location[1], width, height)
                }
                return viewState
            }
        }
    }
}
