// Stand-in for the Sentry SDK class io.sentry.android.replay.b (obfuscated; not served): only the member this app's code names; returns the list unchanged.
package io.sentry.android.replay

import android.view.View

object b {
    @JvmField
    val g: (ArrayList<View>) -> ArrayList<View> = { it }
}
