/*
 * Finds the row's thumbnail, title and subtitle views once, when the holder is made, so binding a
 * row need not search the layout; a missing id throws.
 */
package app.qa.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.R

/** A row of the citations list (layout qa_citations_item). */
class CitationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.citationThumbnail)!!
    val titleView: TextView = itemView.findViewById(R.id.citationTitle)!!
    val subtitleView: TextView = itemView.findViewById(R.id.citationSubtitle)!!
}
