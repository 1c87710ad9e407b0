// Stand-in for the Sentry SDK class io.sentry.android.core.AppLifecycleIntegration (not served): only the members this app's code names.
package io.sentry.android.core

class AppLifecycleIntegration {
    fun a() {}
}
