// Stand-in for the Sentry SDK class io.sentry.cache.a_2 (obfuscated; not served): only the members this app's code names; deletes nothing.
package io.sentry.cache

import io.sentry.SentryOptions

object a_2 {
    @JvmStatic
    fun a(options: SentryOptions, dirName: String, fileName: String) {}
}
