/*
 * A one-method callback that runs in place of a span's own click action.
 */
package app.dialogs

/** Replaces the span's own onClick in HighlightLinkMovementMethod when set. */
fun interface OnLinkClickListener {
    fun onLinkClick()
}
