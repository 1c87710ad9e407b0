/*
 * Gates Android log calls through a per-priority map derived from logLevel, with fixed tags for
 * billing and security messages; message lambdas are evaluated only when their priority is
 * enabled.
 */
package app.core

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Уніфікований логер з рівнями.
 */
object AppLogger {
    var logLevel = 5

    val levelEnabled = ConcurrentHashMap<Int, Boolean>()

    init { initLevels() }

    /**
     * Keys are android.util.Log priorities, and logLevel N enables the N highest, so logLevel 3
     * enables ERROR, WARN and INFO only; any other key reads as disabled. Assigning logLevel has
     * no effect until this runs again.
     */
    fun initLevels() {
        levelEnabled[6] = logLevel >= 1  // ERROR
        levelEnabled[5] = logLevel >= 2  // WARN
        levelEnabled[4] = logLevel >= 3  // INFO
        levelEnabled[3] = logLevel >= 4  // DEBUG
        levelEnabled[2] = logLevel >= 5  // VERBOSE
    }

    fun isLoggable(level: Int): Boolean = levelEnabled[level] ?: false

    fun logBillingDebug(message: () -> String) {
        if (isLoggable(4)) Log.d("BillingRepository", message())
    }

    fun logBillingError(message: () -> String) {
        if (isLoggable(6)) Log.e("BillingRepository", message())
    }

    /** Для IABUtil security warnings. */
    fun logSecurityWarning(message: () -> String) {
        if (isLoggable(5)) Log.w("IABUtil/Security", message())
    }

    fun logError(tag: String, throwable: Throwable, message: () -> String) {
        if (isLoggable(6)) Log.e(tag, message(), throwable)
    }
}
