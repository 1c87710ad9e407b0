/*
 * Started and Done are single objects compared by identity; Failed values are equal when their
 * messages match.
 */
package storage

/** Progress of the full-text database install emitted by AppDatabase.installOrUpgradeFts. */
sealed class FtsInstallStatus {
    object Started : FtsInstallStatus()

    object Done : FtsInstallStatus()

    data class Failed(val message: String) : FtsInstallStatus()
}
