/*
 * Displays a list of products in a RecyclerView, each row showing an image, a title and a coloured
 * probability line. Tapping any of those three views opens DetailActivity with the product's id.
 * The adapter has ProductViewHolder.create inflate each row and wire its click listeners once.
 * onBindViewHolder then stores the product in the holder, so later clicks act on whichever product
 * the row currently shows. A lastClickTime shared by every holder limits these taps to one per
 * second.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch

import android.content.Intent
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

internal class ProductAdapter(private val productList: List<Product>) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bindProduct(productList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent)
    }

    /**
     * The private constructor makes create the only way to build a holder, so every holder gets
     * its click listeners.
     */
    internal class ProductViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.product_image)
        private val titleView: TextView = view.findViewById(R.id.product_title)
        private val subtitleView: TextView = view.findViewById(R.id.product_subtitle)
        /**
         * Set on every bind. The click handlers read it through the holder instead of capturing a
         * product, so recycled rows open the right item.
         */
        private lateinit var product: Product

        /**
         * Picks a colour band and formats it with the truncated percentage into
         * R.string.probability, then parses the result as HTML so the colour applies. For example,
         * 0.5 falls in the middle band and shows 50, and 0.999 shows 99.
         */
        private fun probabilityText(probability: Float): Spanned {
            var colour: String
            colour =
                if (probability < 0.45) {
                    "#CD5C5C"
                } else if (probability < 0.7) {
                    "#4682B4"
                } else {
                    "#008000"
                }

            return Html.fromHtml(
                itemView.resources.getString(
                    R.string.probability, colour, (probability * 100).toInt()
                )
            )
        }

        fun bindProduct(product: Product) {
            this.product = product

            // Resets the ImageView so previous images are not shown.
            imageView.setImageDrawable(null)
            // A null or empty URL loads a bundled drawable instead, so the row never stays blank.
            if (!TextUtils.isEmpty((product.imageUrl))) {
                Glide.with(imageView.context).load(product.imageUrl).into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load(com.jalnevo.dictionaries.dictionary7.R.drawable.appbar_image)
                    .into(imageView)
            }
            titleView.text = product.title
            // The probability is stored as text. toFloat throws NumberFormatException if it is not
            // numeric.
            subtitleView.text = probabilityText(product.probability.toFloat())
        }

        companion object {
            /**
             * Because this lives in the companion object, one timestamp is shared by all rows and
             * all three views. Starting at 0 lets the first tap through.
             */
            var lastClickTime: Long = 0
            fun create(parent: ViewGroup): ProductViewHolder {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false)
                val holder = ProductViewHolder(view)
                // Listeners are attached once per holder at creation, not on each bind.
                holder.imageView.setOnClickListener { v: View -> imageClick(holder, v) }
                holder.titleView.setOnClickListener { v: View -> titleClick(holder, v)}
                holder.subtitleView.setOnClickListener{ v: View -> subtitleClick(holder, v)}
                return holder
            }

            private fun imageClick(holder: ProductViewHolder, v: View) {
                // A tap at 5000 ms records 5000, so a tap at 5800 is ignored (800 < 1000) and a
                // tap at 6100 opens the screen.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                val context = v.context
                val intent = Intent(context, DetailActivity::class.java)
                // The detail screen receives only the product id under this key, not the whole
                // product.
                intent.putExtra("item_id", holder.product.id)
                context.startActivity(intent)
            }

            private fun titleClick(holder: ProductViewHolder, v: View) {
                // Same throttle as imageClick, so a title tap within a second of an image tap on
                // any row is dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                val context = v.context
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("item_id", holder.product.id)
                context.startActivity(intent)
            }

            private fun subtitleClick(holder: ProductViewHolder, v: View) {
                // Uses the same shared throttle and id extra as the other two handlers.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                val context = v.context
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("item_id", holder.product.id)
                context.startActivity(intent)
            }
        }
    }
}
