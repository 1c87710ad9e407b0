// Stand-in for the Sentry SDK class io.sentry.android.replay.util.b (obfuscated; not served): only the members this app's code names.
package io.sentry.android.replay.util

object b {
    @JvmStatic
    fun r(pending: Any?, error: Throwable?) {}

    @JvmStatic
    fun s(pending: Any?, response: Any?) {}
}
