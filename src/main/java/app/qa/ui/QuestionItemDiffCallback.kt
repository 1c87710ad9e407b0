/*
 * Tells ListAdapter two entries are the same row when their question ids match, and need no rebind
 * only when the whole QaWithCitation objects are equal.
 */
package app.qa.ui

import androidx.recyclerview.widget.DiffUtil
import entities.QaWithCitation

class QuestionItemDiffCallback : DiffUtil.ItemCallback<QaWithCitation>() {
    override fun areContentsTheSame(oldItem: QaWithCitation, newItem: QaWithCitation): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: QaWithCitation, newItem: QaWithCitation): Boolean {
        return oldItem.question.id == newItem.question.id
    }
}
