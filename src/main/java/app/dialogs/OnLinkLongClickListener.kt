/*
 * Receives the text view and the exact span that was held, so the handler can act on that one
 * link.
 */
package app.dialogs

import android.text.style.ClickableSpan
import android.widget.TextView

/** Called by HighlightLinkMovementMethod when a link is held for the long-press timeout. */
fun interface OnLinkLongClickListener {
    fun onLongPress(textView: TextView, span: ClickableSpan)
}
