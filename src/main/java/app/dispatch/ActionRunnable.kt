/*
 * Runs one of many small deferred actions, chosen by an integer opcode, on whatever thread
 * executes it. Each instance holds a target and an argument, and run() casts both to the types its
 * opcode expects before passing them to one call, so a caller must pair the opcode with matching
 * objects or the cast fails. Opcode 0 does the most work: it rebuilds the locally stored billing
 * state from a set of purchases, storing some and acknowledging or reporting others, and turns ads
 * back on when the set is empty. Opcodes 22 to 24 rename the running thread before calling into
 * the ad code.
 */
package app.dispatch

import android.animation.Animator
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.B3
import com.appodeal.ads.G_2
import com.appodeal.ads.O_2
import com.appodeal.ads.S3
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl
import com.appodeal.ads.adapters.bidonmediation.interstitial.`AdmobInterstitialImpl$load$requestListener$1`
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl
import com.appodeal.ads.adapters.bidonmediation.rewarded.`AdmobRewardedImpl$load$requestListener$1`
import com.appodeal.ads.m4_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.t3_2
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.appodeal.ads.w2_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.common.util.concurrent.ListenableFuture
import com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

import e3.r2

import java.io.IOException
import java.lang.ref.Reference

import org.json.JSONObject

import util.FixedMessage
import util.Logger

/**
 * Target, argument and opcode are fixed at construction, so each call to run() repeats the same
 * action. Opcode 0 expects a BillingRepository target with a HashSet<Purchase> argument, and
 * opcode 1 expects a BillingRepository target with a SkuDetails argument.
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val opcode: Int
) : Runnable {

    // The ad object is not used by the load-abort action.
    constructor(source: B3.d, adObject: w2_2, error: LoadingError) : this(source, error, 23)

    override fun run() {
        // Each branch casts this value to the type it expects, and a value of another type makes
        // the cast throw out of run().
        val t = argument
        // Opcodes 0 to 28 each have their own branch. Any other value, such as 29 or -1, falls
        // through to the last branch.
        when (opcode) {
            0 -> {
                val billingRepository = target as BillingRepository
                Logger.log(FixedMessage(9))

                // Clear the cached billing tables before the new purchases are stored.
                val localBillingDb: LocalBillingDb = billingRepository.localBillingDb
                // The clearable table is emptied first, then the purchase table, then each known
                // SKU is updated, and only after that are the new purchases written. Each step
                // commits in its own transaction, so a failure partway leaves the earlier steps in
                // place.
                val clearableDao = localBillingDb.clearableDao()
                val clearableDb: RoomDatabase = clearableDao.database
                // Room throws here if a blocking transaction would be opened while a suspending
                // transaction is active, which stops the call before any rows are touched.
                clearableDb.assertNotSuspendingTransaction()
                val clearableStatement: SharedSQLiteStatement = clearableDao.clearStatement
                // The shared statement is acquired once and must be released in the finally block
                // below, whether or not the delete succeeds, so that it can be handed out again.
                val statement: SupportSQLiteStatement = clearableStatement.acquire()
                clearableDb.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    clearableDb.setTransactionSuccessful()
                } finally {
                    // The transaction ends without setTransactionSuccessful when the delete
                    // throws, and Room then rolls the delete back.
                    clearableDb.endTransaction()
                    clearableStatement.release(statement)
                }

                val purchaseDao = localBillingDb.purchaseDao()
                val purchaseDb: RoomDatabase = purchaseDao.database
                purchaseDb.assertNotSuspendingTransaction()
                val purchaseStatement: SharedSQLiteStatement = purchaseDao.clearStatement
                val purchaseDeleteStatement: SupportSQLiteStatement = purchaseStatement.acquire()
                purchaseDb.beginTransaction()
                try {
                    purchaseDeleteStatement.executeUpdateDelete()
                    purchaseDb.setTransactionSuccessful()
                } finally {
                    purchaseDb.endTransaction()
                    purchaseStatement.release(purchaseDeleteStatement)
                }

                // Each SKU gets its own transaction. A failure on one SKU rolls back only that
                // call and leaves the earlier SKUs committed, although the exception still leaves
                // run().
                for (sku in billingRepository.knownSkus) {
                    val skuDetailsDao = localBillingDb.skuDetailsDao()
                    val skuDb: RoomDatabase = skuDetailsDao.database
                    skuDb.beginTransaction()
                    try {
                        // This call is made with true for every known SKU, whatever the purchase
                        // set below contains.
                        io.sentry.config.a_2.p(skuDetailsDao, sku, true)
                        skuDb.setTransactionSuccessful()
                    } finally {
                        skuDb.endTransaction()
                    }
                }

                // When the action is queued by processPurchases the set is a HashSet copy, so
                // duplicate purchases have already been merged.
                val purchases = t as HashSet<Purchase>
                // An empty set takes the else branch. There the DISABLE_ADS purchase flag is saved
                // as false and adsEnabled is set to true.
                if (purchases.isNotEmpty()) {
                    val toBeConsumed: MutableList<Purchase> = ArrayList()
                    val toBeAcknowledged: MutableList<Purchase> = ArrayList()
                    val tag = "BillingRepository"

                    Logger.log(PurchasesMessage(purchases, 0))
                    // Worked example: take A purchased and passing r2.Y, B pending, and C
                    // purchased but failing r2.Y. The stored list is then [A, B], and only A is
                    // acknowledged or reported below. Purchases in any other state are neither
                    // stored nor acknowledged.
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            try {
                                // Only purchases for which r2.Y returns true are kept. A false
                                // result drops the purchase silently, while an IOException is
                                // logged and also drops it, and the loop goes on with the next
                                // purchase.
                                val verified = r2.Y(purchase.originalJson, purchase.signature)
                                if (verified) {
                                    toBeConsumed.add(purchase)
                                    toBeAcknowledged.add(purchase)
                                }
                            } catch (e: IOException) {
                                Logger.logError(tag, e, PurchaseMessage(purchase, 0))
                            }

                        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                            // A pending purchase is stored but never added to toBeConsumed, so it
                            // is not acknowledged in this pass.
                            Logger.log(PurchaseMessage(purchase, 1))
                            toBeAcknowledged.add(purchase)
                        }
                    }

                    // toBeAcknowledged is the list written to the purchase table: the purchased
                    // items that passed r2.Y plus the pending ones.
                    val storedPurchaseDao = localBillingDb.purchaseDao()
                    val storedPurchaseDb: RoomDatabase = storedPurchaseDao.database
                    storedPurchaseDb.beginTransaction()
                    try {
                        j4.f_2.m(storedPurchaseDao, toBeAcknowledged)
                        storedPurchaseDb.setTransactionSuccessful()
                    } finally {
                        storedPurchaseDb.endTransaction()
                    }

                    // Only purchases that passed r2.Y reach this loop. An already acknowledged
                    // purchase skips the billing client and goes straight to
                    // PurchaseAcknowledgedCallback through PreferencesHelper, while the others are
                    // first sent to the billing client with the same callback.
                    for (purchase in toBeConsumed) {
                        if (purchase.isAcknowledged) {
                            Logger.log(PurchaseMessage(purchase, 2))
                            PreferencesHelper.loadSettingsFromJava(PurchaseAcknowledgedCallback(billingRepository, purchase))
                        } else {
                            // A null token throws IllegalArgumentException out of run(), and the
                            // purchases later in the list are then not processed.
                            val purchaseToken = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            // Acknowledge the purchase
                            val acknowledgeParams = i1.l_2(21, false)
                            acknowledgeParams.c = purchaseToken
                            billingRepository.billingClient.a(
                                acknowledgeParams,
                                PurchaseAcknowledgedCallback(billingRepository, purchase)
                            )
                        }
                    }
                } else {
                    PreferencesHelper.savePurchase(
                        null,
                        PreferencesHelper.Purchase.DISABLE_ADS,
                        false
                    )
                    // The value is posted rather than set, because this code runs on the
                    // background executor when it is queued by processPurchases.
                    billingRepository.adsEnabled.postValue(true)
                }
            }
            1 -> {
                // Opcode 1 stores one SkuDetails in a single transaction, and a failure in a_2.o
                // rolls that write back.
                val details = t as SkuDetails
                val skuDetailsDao = (target as BillingRepository).localBillingDb.skuDetailsDao()
                val skuDb: RoomDatabase = skuDetailsDao.database
                skuDb.beginTransaction()
                try {
                    io.sentry.config.a_2.o(skuDetailsDao, details)
                    skuDb.setTransactionSuccessful()
                } finally {
                    skuDb.endTransaction()
                }
            }
            2 -> listOf(target as TrustedWebActivityServiceConnectionPool, t as Uri?)
            3 -> ViewTransition.a(target as ViewTransition, t as Array<View>?)
            // Unlike most branches, this cast is non-null, so a null argument throws instead of
            // reaching the font callback.
            4 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(t as Typeface)
            5 -> listOf(target, t as Array<String>?)
            6 -> {
                val executor = t as java.util.concurrent.Executor
                listOf(target as Runnable, executor)
            }
            7 -> listOf(
                target,
                t as ArrayList<*>?
            )
            8 -> listOf(
                target,
                t as WindowLayoutInfo?
            )
            9 -> listOf(target as WorkerWrapper, t as ListenableFuture<*>?)
            10 -> TimeLimiter.a(target as TimeLimiter, t as StartStopToken?)
            11 -> {
                val tracker = t as ConstraintTracker<*>
                listOf(target as List<*>, tracker)
            }
            12 -> listOf(target as WorkForegroundRunnable, t as SettableFuture<*>?)
            13 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity, t as Long?)
            14 -> com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2, t as AppLovinAd?)
            15 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, t as MotionEvent?)
            16 -> com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2, t as WebView?)
            17 -> com.applovin.impl.sdk.nativeAd.b.e(target as com.applovin.impl.sdk.nativeAd.b, t as AppLovinNativeAdImpl?)
            18 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, t as AppLovinAd?)
            // Shows the argument as short toast text, using the target as the Context.
            19 -> Toast.makeText(target as Context?, t as String?, Toast.LENGTH_SHORT).show()
            20 -> `AdmobInterstitialImpl$load$requestListener$1`.a(target as InterstitialAd, t as AdmobInterstitialImpl?)
            21 -> `AdmobRewardedImpl$load$requestListener$1`.a(target as RewardedAd, t as AdmobRewardedImpl?)
            22 -> {
                val request = target as i1.l_2
                // The thread name is set before the callback runs and stays set after run()
                // returns.
                Thread.currentThread().name = "ApdClickRequestSuccess"
                // The listener is read from the c field of the request. If it is null, the JSON
                // result is dropped without any error.
                val callback = request.c as UnifiedAdCallbackClickTrackListener?
                callback?.onTrackSuccess(t as JSONObject?)
            }
            23 -> {
                // The secondary constructor builds this case, keeping the B3.d source as target
                // and the LoadingError as argument, so the error reaches the t3_2 held in the
                // source's c field.
                Thread.currentThread().name = "ApdAdObjectLoadAbort"
                ((target as B3.d).c as t3_2).a(t as LoadingError?)
            }
            24 -> {
                val adObject = t as G_2
                val renderer = target as m4_2
                // The unrender steps run inside a try, so an exception such as a failed cast is
                // only logged, and the steps already done stay done.
                try {
                    Thread.currentThread().name = "ApdViewRendererUnrender"
                    // If the renderer's current view has been cleared, nothing is hidden and only
                    // a debug line is logged.
                    val view = renderer.b_4.get() as View?
                    if (view == null) {
                        Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view")
                    } else {
                        // A pending runnable in h is removed from m4_2.l and h is cleared, so it
                        // cannot run after the view has been hidden.
                        val hideRunnable = renderer.h
                        if (hideRunnable != null) {
                            m4_2.l.removeCallbacks(hideRunnable)
                            renderer.h = null
                        }
                        // onHide is sent only when the ad object's v, that object's r unit and the
                        // unit's f are all non-null. A null anywhere in this chain skips the call.
                        val shownAd = adObject.v as O_2?
                        if (shownAd != null) {
                            val adUnit = shownAd.r
                            if (adUnit != null) {
                                val unifiedAd = (adUnit as S3).f
                                unifiedAd?.onHide()
                            }
                        }
                        // The view is hidden first, then the animator is cancelled, and then
                        // m4_2.i is called with the view.
                        view.visibility = View.GONE
                        val animatorRef: Reference<*>? = renderer.g
                        // The animator is held through a Reference and may already have been
                        // collected, so it is cancelled only while it is still reachable.
                        if (animatorRef != null && animatorRef.get() != null) {
                            (animatorRef.get() as Animator).cancel()
                        }
                        m4_2.i(view, true, true)
                    }
                } catch (e: Exception) {
                    Log.log(e)
                }
            }
            25 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, t as JobParameters?)
            26 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher,
                t as String?
            )
            27 -> NetworkTypeObserver.a(target as NetworkTypeObserver, t as NetworkTypeObserver.Listener?)
            // Opcode 28 passes a VideoSize, while the else branch below uses the same dispatcher
            // type with a String argument.
            28 -> VideoRendererEventListener.EventDispatcher.f(
                target as VideoRendererEventListener.EventDispatcher,
                t as VideoSize?
            )
            else -> VideoRendererEventListener.EventDispatcher.j(
                target as VideoRendererEventListener.EventDispatcher,
                t as String?
            )
        }
    }
}
