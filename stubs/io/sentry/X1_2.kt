// Stand-in for the Sentry SDK class io.sentry.X1_2 (obfuscated logger; not served): only the members this app's code names; logs nothing.
package io.sentry

interface X1_2 {
    fun g(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}

    fun h(level: SentryLevel, message: String, throwable: Throwable?) {}

    fun k(level: SentryLevel, message: String, vararg args: Any?) {}
}
