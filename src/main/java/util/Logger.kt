/*
 * Passes the message lambdas on unevaluated, so AppLogger decides whether they run; only errors
 * carry a tag.
 */
package util

import app.core.AppLogger

/** Billing log: debug messages and errors, built only when their level is on. */
object Logger {
    fun log(message: () -> String) {
        AppLogger.logBillingDebug(message)
    }

    fun logError(tag: String, e: Throwable, message: () -> String) {
        AppLogger.logError(tag, e, message)
    }
}
