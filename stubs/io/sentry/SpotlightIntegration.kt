// Stand-in for the Sentry SDK class io.sentry.SpotlightIntegration (not served): only the members this app's code names; opens no connection.
package io.sentry

import java.io.IOException
import java.net.HttpURLConnection

class SpotlightIntegration {
    var b: SentryOptions? = null

    val c: X1_2 = object : X1_2 {}

    companion object {
        @JvmStatic
        fun q(url: String): HttpURLConnection = throw IOException("Spotlight is not available")

        @JvmStatic
        fun a(connection: HttpURLConnection) {}
    }
}
