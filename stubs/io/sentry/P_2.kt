// Stand-in for the Sentry SDK class io.sentry.P_2 (obfuscated; not served): only the members this app's code names.
package io.sentry

class P_2 {
    fun g(timeoutMillis: Long) {}
}
