/*
 * Shows a list of Title citations in a RecyclerView, inflating each row from qa_citations_item and
 * binding a thumbnail, a link-styled name and a description, with a TitleClickListener attached
 * per row.
 */
package app.qa.ui

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sylerel.medical.app.data.models.Title
import com.jalnevo.dictionaries.dictionary7.R

class CitationsAdapter(val citations: ArrayList<Title>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var lastItemId: Long = 0L
    }

    override fun getItemCount(): Int {
        return citations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CitationViewHolder

        val it = citations[position]
        val thumbnail = holder.thumbnail
        thumbnail.visibility = View.VISIBLE
        // Clearing the image first keeps a recycled row from showing the previous citation's
        // picture while Glide loads the new one.
        thumbnail.setImageDrawable(null)
        // TextUtils.isEmpty is true for both null and empty, so either case falls back to the
        // appbar_image drawable.
        if (!TextUtils.isEmpty(it.imageUrl)) {
            Glide.with(thumbnail.context)
                .load(it.imageUrl)
                .into(thumbnail)
        } else {
            Glide.with(thumbnail.context)
                .load(R.drawable.appbar_image)
                .into(thumbnail)
        }
        // Wrapping the name in an anchor tag makes Html.fromHtml render it in link style.
        holder.titleView.text = Html.fromHtml("<a href=''>" + it.name + "</a>")
        holder.subtitleView.text = it.description ?: ""

        holder.itemView.setOnClickListener(TitleClickListener(it, 0))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return CitationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.qa_citations_item,
                parent,
                false
            )
        )
    }

}
