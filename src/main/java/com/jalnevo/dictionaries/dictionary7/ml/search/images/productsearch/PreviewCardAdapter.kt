/*
 * Binds a fixed list of searched objects to preview cards in a RecyclerView. Each card is inflated
 * from products_preview_card, filled by CardViewHolder.bind and given its click callback at bind
 * time. The list is read by position and never changed here, so its size is the item count.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

/**
 * One card per searched object: its picture, its best product's title and the number of products.
 * Tapping a card passes its object to [onCardClicked].
 */
class PreviewCardAdapter(
    private val searchedObjectList: List<SearchedObject>,
    private val onCardClicked: (SearchedObject) -> Unit,
) : RecyclerView.Adapter<PreviewCardAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false: the RecyclerView adds the card itself, and the parent is passed
        // only so the card's layout params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.products_preview_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val searchedObject = searchedObjectList[position]
        holder.bind(searchedObject)
        // The listener is set again on every bind, so a recycled card reports the object now at
        // its position, not the one it showed before.
        holder.itemView.setOnClickListener { onCardClicked(searchedObject) }
    }

    override fun getItemCount(): Int = searchedObjectList.size

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = ViewCompat.requireViewById(view, R.id.card_image)
        private val titleView: TextView = ViewCompat.requireViewById(view, R.id.card_title)
        private val subtitleView: TextView = ViewCompat.requireViewById(view, R.id.card_subtitle)

        internal fun bind(searchedObject: SearchedObject) {
            val productList = searchedObject.productList
            imageView.setImageBitmap(searchedObject.objectThumbnail)
            titleView.text = productList.firstOrNull()?.title
                ?: itemView.resources.getString(R.string.not_find_object)
            subtitleView.text = itemView.resources
                .getQuantityString(R.plurals.bottom_sheet_title, productList.size, productList.size)
        }
    }
}
