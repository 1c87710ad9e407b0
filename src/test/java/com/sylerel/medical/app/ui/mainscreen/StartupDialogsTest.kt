/*
 * Follows the order of startup prompts across repeated launches. Each StaticData.load counts one
 * launch, and relaunch performs one load and then builds a new main list. Each test therefore sets
 * the launch count, install time, stored counters and purchases before the start it checks. The
 * award and rate prompts are dialog fragments found by tag, while the premium offer is a started
 * activity. Within a test the preferences carry over from one launch to the next, so the order of
 * saves and launches decides which prompt comes up.
 */
package com.sylerel.medical.app.ui.mainscreen

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.selsalin.SaveRewardedAdsWorker
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.application.RemoteConfig
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import review.ReviewState
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class StartupDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to backdate the install time.
     */
    private val day = 86_400_000L

    /** The app is started again later: one more launch counted, its main list opened. */
    private fun relaunch(): Activity {
        // Loading again is what counts this start as one more launch before the activity is built.
        StaticData.load(app)
        return Robolectric.buildActivity(ItemsListActivity::class.java).setup().get().also { AppStart.waitFor { true } }
    }

    /**
     * Returns null when no fragment with the tag is showing, which the null assertions rely on.
     */
    private fun dialog(activity: Activity, tag: String) = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)

    private fun banner(activity: Activity) = activity.findViewById<ViewGroup>(R.id.banner_container)

    @Test
    fun startupOffersTheAwardThenTheRateDialogThenThePremiumOffer() {
        val first = AppStart.launch()
        assertNotNull(dialog(first, "dlgAward"))
        // On the first start the banner container shows a single text, "Ad".
        assertEquals(listOf("Ad"), AppStart.visibleTexts(banner(first)))

        // Installed four days ago and started three times since: the own rate dialog.
        StaticData.saveInstallReferrer(app, System.currentTimeMillis() - 4 * day)
        StaticData.load(app)
        StaticData.load(app)
        val fourth = relaunch()
        assertNotNull(dialog(fourth, "dlgRate"))
        assertNull(dialog(fourth, "dlgAward"))

        // The rate prompt was just shown, and the rewarded-ad dialog was offered three times: the premium offer.
        repeat(3) { SaveRewardedAdsWorker().save() }
        val fifth = relaunch()
        // The premium offer is an activity start and not a dialog, so it is read from the shadow's
        // started intents.
        assertEquals(SelsaLinActivity::class.java.name, shadowOf(fifth).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGivenRatingIsKeptAndNotAskedForAgain() {
        AppStart.launch()
        StaticData.saveInstallReferrer(app, System.currentTimeMillis() - 4 * day)
        StaticData.load(app)
        StaticData.load(app)
        val rate = dialog(relaunch(), "dlgRate") as DialogFragment
        (rate.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.waitFor { true }

        // Six days later a postponed prompt would come back: a rating never does.
        app.getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.static_data", 0).edit()
            .putLong("lastRateTime", System.currentTimeMillis() - 6 * day).commit()
        assertNull(dialog(relaunch(), "dlgRate"))
    }

    @Test
    fun googleReviewOnlyLaunchesThePlayReviewFlowInsteadOfTheOwnDialog() {
        AppStart.launch()
        AppStart.waitFor { ReviewState.reviewInfo != null }
        val handed = ReviewState.reviewManager!!
        assertTrue(handed is FakeReviewManager)
        val launched = ArrayList<Task<Void>>()
        // Kotlin delegation sends every call to the handed fake, except launchReviewFlow, which is
        // also recorded so the launches can be counted.
        ReviewState.reviewManager = object : ReviewManager by handed {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = handed.launchReviewFlow(activity, info).also { launched += it }
        }
        // The finally block puts the original manager back, so a failing assertion does not leave
        // the wrapper in ReviewState for later tests.
        try {
            // The flag is stored as the string "true" before the next launch reads it.
            app.getSharedPreferences(RemoteConfig.PREFS_NAME, 0).edit().putString("googleReviewOnly", "true").commit()
            val second = relaunch()
            assertNull(dialog(second, "dlgRate"))
            // The handed manager accepts only the review info that it gave at the start.
            assertTrue(launched.single().isSuccessful)
        } finally {
            ReviewState.reviewManager = handed
        }
    }

    @Test
    fun adFreePurchaseHidesTheBannerAndTheOffers() {
        // The purchase, the install age and three offers are all set before launch, so every
        // prompt would be due without the purchase.
        PreferencesHelper.savePurchase(app, PreferencesHelper.Purchase.DISABLE_ADS, true)
        StaticData.saveInstallReferrer(app, System.currentTimeMillis() - 4 * day)
        repeat(3) { SaveRewardedAdsWorker().save() }
        val main = AppStart.launch()
        assertNull(dialog(main, "dlgAward"))
        assertEquals(View.GONE, banner(main).visibility)

        // A later start would offer premium now, but not to an owner.
        assertNull(shadowOf(relaunch()).nextStartedActivity)
    }
}
