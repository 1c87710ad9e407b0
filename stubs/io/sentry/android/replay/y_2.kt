// Stand-in for the Sentry SDK class io.sentry.android.replay.y_2 (obfuscated; not served): only the members this app's code names; reflects nothing.
package io.sentry.android.replay

import java.lang.reflect.Field

object y_2 {
    @JvmField
    val b: Lazy<Any?> = lazyOf(null)

    @JvmField
    val c: Lazy<Field?> = lazyOf(null)
}
