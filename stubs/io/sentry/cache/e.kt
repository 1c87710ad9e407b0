// Stand-in for the Sentry SDK class io.sentry.cache.e (obfuscated; not served): only the members this app's code names; stores nothing.
package io.sentry.cache

import io.sentry.SentryOptions

class e(@JvmField val a: SentryOptions) {
    fun i(value: Any?, fileName: String) {}
}
