/*
 * Routes a tap on a question row to its holder. The listener is built per row and per kind, and
 * the holder decides what opening or deleting means.
 */
package app.qa.ui

import android.view.View
import entities.QaWithCitation

/** Kind 0 hands [item] to the row's item callback, any other kind to its delete callback. */
class QuestionClickListener(
    val holder: QuestionViewHolder,
    val item: QaWithCitation,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            holder.onItemClick(item)
        } else {
            holder.onDeleteClick(item)
        }
    }
}
