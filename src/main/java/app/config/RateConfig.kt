/*
 * Holds fixed thresholds for the rate prompt and the premium offer, plus one remote-config flag
 * that is read again on every access. One shared instance can be kept in the companion's field.
 */
package app.config

import com.sylerel.medical.app.application.AppServices

/** When the rate prompt and the premium offer may be shown; days unless named otherwise. */
class RateConfig {
    /** Use only the Google Play in-app review, never the app's own rate dialog (remote config). */
    val googleReviewOnly: Boolean
        get() = AppServices.container().remoteConfig().googleReviewOnly.asBoolean()

    /** Days to wait after a rate prompt before the next one. */
    val updaterateWaitTime = 5

    /** Launches needed before the first rate prompt. */
    val minLaunchCount = 3

    /** Days after the first launch before the first rate prompt. */
    val renewDays = 3

    /** Days between two premium offers. */
    val shotDays = 3L

    /** Days after the first launch before the first premium offer. */
    val clickDays = 1L

    /** Rewarded-ads dialog shows needed before the premium offer. */
    val buyEventNumTriesShotSettings = 3

    companion object {
        @Volatile
        var instance: RateConfig? = null
    }
}
