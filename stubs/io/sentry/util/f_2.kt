// Stand-in for the Sentry SDK class io.sentry.util.f_2 (obfuscated; not served): only the members this app's code names.
package io.sentry.util

object f_2 {
    @JvmField
    val a: Boolean = false
}
