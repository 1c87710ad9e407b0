// Stand-in for the Sentry SDK class io.sentry.R0_2 (obfuscated; not served): only the members this app's code names.
package io.sentry

object R0_2 {
    @JvmField
    val e_3: Long = 0L
}
