// Stand-in for the Sentry SDK class io.sentry.l_2 (obfuscated; not served): only the members this app's code names.
package io.sentry

class l_2 {
    fun e(value: M1_2) {}
}
