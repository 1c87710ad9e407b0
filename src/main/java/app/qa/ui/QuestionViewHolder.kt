/*
 * A row holder that only carries the row view plus the item and delete callbacks.
 */
package app.qa.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuestionViewHolder(itemView: View, val onItemClick: QuestionCallback, val onDeleteClick: QuestionCallback) : RecyclerView.ViewHolder(itemView)
