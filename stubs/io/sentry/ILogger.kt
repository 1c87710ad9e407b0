// Stand-in for the Sentry SDK class io.sentry.ILogger (not served): only the members this app's code names.
package io.sentry

interface ILogger {
    fun log(level: SentryLevel, message: String, vararg args: Any?)

    fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)
}
