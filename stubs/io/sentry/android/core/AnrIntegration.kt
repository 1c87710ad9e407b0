// Stand-in for the Sentry SDK class io.sentry.android.core.AnrIntegration (not served): only the members this app's code names; watches nothing.
package io.sentry.android.core

class AnrIntegration {
    val d: Any = Any()

    var c: Boolean = false

    fun a(options: SentryAndroidOptions) {}
}
