package io.sentry.util

/**
 * Premium-screen and rewarded-dialog show statistics (the name is the one the app was built
 * with), loaded by LoadPremiumStateWorker and updated by the save workers.
 */
object h_2 {
    /** Time of the last premium-screen show, in ms. */
    @JvmField
    @Volatile
    var a: Long = 0L

    /** Number of premium-screen shows. */
    @JvmField
    @Volatile
    var b: Int = 0

    /** Number of rewarded-ads dialog shows. */
    @JvmField
    @Volatile
    var c: Int = 0
}
