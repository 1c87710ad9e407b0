// Stand-in for the Sentry SDK class io.sentry.SentryOptions (not served): only the members this app's code names.
package io.sentry

open class SentryOptions {
    var spotlightConnectionUrl: String? = null

    val serializer: ISerializer = object : ISerializer {}

    val logger: X1_2 = object : X1_2 {}

    /**
     * Fixed at 0; Sentry defaults to 2000 ms.
     */
    val shutdownTimeoutMillis: Long = 0L
}
