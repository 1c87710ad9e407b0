package app.selsalin

/**
 * Premium-screen and rewarded-dialog show statistics, loaded by LoadPremiumStateWorker and updated
 * by the save workers.
 */
object PremiumShowStats {
    /** Time of the last premium-screen show, in ms. */
    @JvmField
    @Volatile
    var lastPremiumShowTime: Long = 0L

    /** Number of premium-screen shows. */
    @JvmField
    @Volatile
    var premiumShowCount: Int = 0

    /** Number of rewarded-ads dialog shows. */
    @JvmField
    @Volatile
    var rewardedDialogShowCount: Int = 0
}
