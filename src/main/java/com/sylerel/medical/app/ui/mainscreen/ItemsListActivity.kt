/*
 * Main list screen that, once static data is loaded, may connect the install referrer client,
 * fetch in-app review info if none is cached, and start the repeating lifecycle coroutine.
 * showStartupDialogs shows at most one startup prompt: the first award dialog, otherwise a rate
 * prompt (its own dialog or the Google Play review flow, as set in the rate config), and otherwise
 * possibly the billing screen. While started, the activity is subscribed to the event bus so that
 * a rewarded full-text event can check the filter chip again. Ads follow the activity's pause,
 * resume and destroy.
 */
package com.sylerel.medical.app.ui.mainscreen

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import award.AwardDialogHelper
import com.android.installreferrer.api.InstallReferrerClient
import com.sylerel.medical.app.application.AppServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.jalnevo.dictionaries.dictionary7.R
import app.itemlist.BaseItemListActivity
import app.itemlist.lifecycleRepeatCoroutine
import app.selsalin.PremiumShowStats
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.AppLogger
import referrer.ReferrerStateListener
import review.RateDialogFragment
import review.ReviewState
import java.util.Calendar
import com.sylerel.medical.app.events.EventFulltextRewardedSuccess
import eventbus.EventBusHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemsListActivity : BaseItemListActivity() {
    private val logTag = "ItemsListActivity ${hashCode()}"

    lateinit var referrerClient: InstallReferrerClient
    private var dialogJob: Job? = null
    var secondaryJob: Job? = null

    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    @Volatile
    var isActive = true

    init {
        // Done in init because registerForActivityResult must be called before the activity is
        // started.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            AppLogger.isLoggable(3)
        }
    }

    companion object {
        suspend fun showStartupDialogs(activity: ItemsListActivity) {
            AppLogger.isLoggable(3)

            // Nothing is shown for an activity that is closing, because showing a dialog there can
            // fail.
            if (activity.isFinishing || activity.isDestroyed) return

            val fm = activity.supportFragmentManager

            // The award dialog takes precedence over every other prompt, and the flag is cleared
            // before showing it so that it appears once.
            if (PreferencesHelper.needShowFirstAwardDialog && !PreferencesHelper.isAdsDisabled(activity)) {
                PreferencesHelper.needShowFirstAwardDialog = false
                AwardDialogHelper.showAwardDialog(fm); return
            }

            // 0: nothing to show, 1: own rate dialog, 2: Google Play review flow
            val action = if (AppServices.container().rateConfig.googleReviewOnly) {
                when {
                    // When prompts are not allowed, the action is 0 in both branches.
                    !StaticData.isPromptAllowed() -> 0
                    // The gap is the number of whole days between today and the last rate
                    // time. Last rate 7 days ago gives 7; with
                    // updaterateWaitTime 5 the review flow is chosen.
                    StaticData.lastRateTime() != 0L -> {
                        val cal = Calendar.getInstance().apply { timeInMillis = StaticData.lastRateTime() }
                        if ((Calendar.getInstance().timeInMillis - cal.timeInMillis) / 86400000 < AppServices.container().rateConfig.updaterateWaitTime) 0
                        else {
                            StaticData.markRatePrompted(activity)
                            2
                        }
                    }
                    else -> {
                        // A last rate time of 0 means no rate time is recorded, so the review flow
                        // is chosen at once and the prompt is marked.
                        StaticData.markRatePrompted(activity)
                        2
                    }
                }
            } else {
                when {
                    // In the own-dialog branch a rated value of 1 means nothing is shown, 0 means
                    // click time and launch count decide, and any other value means the wait since
                    // the last rate time decides.
                    !StaticData.isPromptAllowed() || StaticData.readIsRated() == 1 -> 0
                    StaticData.readIsRated() == 0 -> {
                        val cal = Calendar.getInstance().apply { timeInMillis = StaticData.clickTime() }
                        val daysSinceClick = (Calendar.getInstance().timeInMillis - cal.timeInMillis) / 86400000
                        val rateConfig = AppServices.container().rateConfig
                        // Days are whole days by integer division, so 47 hours gives 1. With
                        // minLaunchCount 3, a launch count of 3 gives 0. A launch count of 4 gives
                        // 1 once the days since the click reach renewDays.
                        if (StaticData.launchCount() <= rateConfig.minLaunchCount || daysSinceClick < rateConfig.renewDays) 0
                        else {
                            StaticData.markRatePrompted(activity)
                            1
                        }
                    }
                    else -> {
                        val cal = Calendar.getInstance().apply { timeInMillis = StaticData.lastRateTime() }
                        if ((Calendar.getInstance().timeInMillis - cal.timeInMillis) / 86400000 < AppServices.container().rateConfig.updaterateWaitTime) 0
                        else {
                            StaticData.markRatePrompted(activity)
                            1
                        }
                    }
                }
            }

            // For action 2 the flow starts only when both reviewInfo and reviewManager are cached.
            // Either way the method returns, so the billing check below is skipped.
            when (action) {
                2 -> {
                    ReviewState.reviewInfo?.let { rInfo ->
                        ReviewState.reviewManager?.let { manager ->
                            try {
                                AppLogger.isLoggable(3)
                                val flow = manager.launchReviewFlow(activity, rInfo)
                                flow.addOnCompleteListener {
                                    AppLogger.isLoggable(3)
                                }
                            } catch (e: Throwable) {
                                AppLogger.logError("RateWorker", e) { "RateWorker failed" }
                                // The inner try keeps a failing Crashlytics call from escaping the
                                // outer catch.
                                try {
                                    if (!TextUtils.isEmpty("RateWorker failed launchReviewFlow")) {
                                        FirebaseCrashlytics.getInstance().log("RateWorker failed launchReviewFlow")
                                    }
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                } catch (e2: Throwable) {
                                    AppLogger.logError("ExceptionUtils", e2) { "RateWorker failed launchReviewFlow: $e" }
                                }
                            }
                        }
                    }
                    return
                }

                // If showing the rate dialog throws, the code falls through to the billing check
                // below instead of returning.
                1 -> {
                    try {
                        RateDialogFragment().show(fm, "dlgRate")
                        return
                    } catch (e: Throwable) {
                        AppLogger.logError("DialogRouter", e) { "showRateDialog failed" }
                    }
                }
            }

            // Reached when no rate prompt was shown
            if (!PreferencesHelper.isAdsDisabled(activity)) {
                // With shotDays 2, settingDays is the last premium show time plus 172800000 ms.
                // clickDays is built the same way from the click time.
                if (StaticData.isPromptAllowed()) {
                    val now = Calendar.getInstance().timeInMillis
                    val rateConfig = AppServices.container().rateConfig
                    val settingDays = PremiumShowStats.lastPremiumShowTime + rateConfig.shotDays * 86400000
                    val clickDays = StaticData.clickTime() + rateConfig.clickDays * 86400000

                    // All three conditions must hold: both waits have passed and the rewarded
                    // dialog has been shown at least buyEventNumTriesShotSettings times.
                    if (now >= settingDays && now >= clickDays && PremiumShowStats.rewardedDialogShowCount >= rateConfig.buyEventNumTriesShotSettings)
                        SelsaLinActivity.startBillingProcess(R.string.BuyEventStartFromMenu, activity)
                }
            }
        }

        /**
         * The previous dialog job is cancelled before the new one replaces it in dialogJob.
         */
        fun launchCancellableJob(activity: ItemsListActivity, block: () -> Unit) {
            activity.dialogJob?.cancel()
            activity.dialogJob = activity.lifecycleScope.launch { block() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.isLoggable(3)
        super.onCreate(savedInstanceState)

        if (StaticData.isLoaded) {
            // referrerClient is assigned only here, so reading it when this branch was skipped
            // throws UninitializedPropertyAccessException.
            if (StaticData.needInstallReferrer()) {
                AppLogger.isLoggable(3)
                referrerClient = InstallReferrerClient.newBuilder(this).build()
                referrerClient.startConnection(ReferrerStateListener(this, 19))
            }
            // Review info is cached in ReviewState, so it is fetched only while that cache is
            // empty.
            if (ReviewState.reviewInfo == null) lifecycleScope.launch { ReviewState.initInAppReviewInfo(this@ItemsListActivity) }
            lifecycleScope.launch { lifecycleRepeatCoroutine(this@ItemsListActivity) }
        }
    }

    override fun onDestroy() {
        AppLogger.isLoggable(3)
        super.onDestroy()

        AdsManager.adsManagerInstance.destroy(this)
    }
    override fun onPause() {
        AppLogger.isLoggable(3)
        // Ads are paused before super.onPause and resumed after super.onResume, the same order as
        // in onResume below.
        AdsManager.adsManagerInstance.pause(this)
        super.onPause()
    }

    override fun onPostResume() {
        AppLogger.isLoggable(3)
        super.onPostResume()
    }

    override fun onResume() {
        AppLogger.isLoggable(3)
        super.onResume()
        AdsManager.adsManagerInstance.resume(this)
    }

    override fun onStart() {
        AppLogger.isLoggable(3)
        super.onStart()
        // Registers only when not already registered, so a repeated onStart never subscribes this
        // activity twice.
        EventBusHolder.getInstance().takeUnless { it.isRegistered(this) }?.register(this)
    }

    override fun onStop() {
        AppLogger.isLoggable(3)
        super.onStop()
        // Paired with the registration in onStart, so events are delivered only between onStart
        // and onStop.
        EventBusHolder.getInstance().unregister(this)
    }

    /** A watched rewarded ad opened full-text search: the chip is checked again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventFulltextRewardedSuccess) {
        filterFulltext.isChecked = true
    }
}
