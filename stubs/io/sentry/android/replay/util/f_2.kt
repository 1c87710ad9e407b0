// Stand-in for the Sentry SDK class io.sentry.android.replay.util.f_2 (obfuscated TextLayout; not served): only the members this app's code names.
package io.sentry.android.replay.util

interface f_2 {
    fun a(line: Int): Int

    fun b(line: Int, offset: Int): Float

    fun d(line: Int): Int

    fun e(): Int

    fun g(): Int?

    fun h(line: Int): Int

    fun i(line: Int): Int

    fun l(line: Int): Int
}
