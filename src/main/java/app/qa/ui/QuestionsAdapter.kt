/*
 * Shows QaWithCitation entries in a ListAdapter, which diffs submitted lists with
 * QuestionItemDiffCallback; each row gets the question's description, formatted date and summary.
 * Both callbacks are handed to every holder, and QuestionClickListener objects are attached to the
 * row and to its delete button.
 */
package app.qa.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.R
import entities.QaWithCitation
import utils.DateFormatter

class QuestionsAdapter(val onItemClick: QuestionCallback, val onDeleteClick: QuestionCallback
)  : ListAdapter<QaWithCitation, RecyclerView.ViewHolder>(
    QuestionItemDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
  {
      // The cast throws if a holder from another adapter is bound, since onCreateViewHolder only
      // makes QuestionViewHolder.
      holder as QuestionViewHolder
      val item = getItem(position)!!
      holder.itemView.findViewById<TextView>(R.id.textViewQADescription)!!.also {
          it.text = item.question.description
      }
      val question = item.question
      holder.itemView.findViewById<TextView>(R.id.textViewQADate)!!.also {
          it.text = DateFormatter.format(question.date)
      }
      holder.itemView.findViewById<TextView>(R.id.textViewQASummary)!!.also {
          it.text = question.summary
      }
      // The row and the delete button get separate listeners that differ only in the last
      // argument, 0 and 1.
      holder.itemView.setOnClickListener(QuestionClickListener(holder, item, 0))
      holder.itemView.findViewById<View>(R.id.buttonDelete)!!.setOnClickListener(QuestionClickListener(holder, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
         QuestionViewHolder(LayoutInflater.from(parent.context)
             .inflate(
                 R.layout.qa_list_questions_item_question, parent, false
             ),onItemClick,onDeleteClick )
    }
