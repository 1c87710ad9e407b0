// Stand-in for the Sentry SDK class io.sentry.SentryLevel (not served): only the members this app's code names.
package io.sentry

/**
 * Lacks Sentry's WARNING and FATAL levels, so ordinals differ from Sentry's.
 */
enum class SentryLevel {
    DEBUG,
    INFO,
    ERROR
}
