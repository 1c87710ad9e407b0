/*
 * Hosts a swipeable pager of full images above a horizontal strip of thumbnails, both fed by the
 * same adapter class in two modes. Selecting a page scrolls the strip to its thumbnail, and
 * tapping a thumbnail moves the pager, so the two stay in step. The images flow is filled from
 * outside; the activity itself only wires views and adapters in onCreate.
 */
package gallery

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The image gallery of one article (its id comes in the Int extra "item_id"): the images one per
 * page, and below them a strip of thumbnails that selects the page. GalleryDataLoader fills
 * [images]; the pages and thumbnails follow it.
 */
open class BaseActivity : AppCompatActivity() {
    /** The article whose images are shown; -1 when the extra is missing. */
    val itemId: Int
        get() = intent.getIntExtra("item_id", -1)

    /** The image URLs of the article, null until they are loaded. */
    val images = MutableStateFlow<List<String>?>(null)

    lateinit var pager: ViewPager2
    lateinit var thumbnails: RecyclerView

    /**
     * Full pages ignore taps, so their click callback does nothing.
     */
    val pageAdapter = ImageAdapter(thumbnail = false) { }
    /**
     * pager is lateinit, so this callback relies on onCreate having run before any tap.
     */
    val thumbnailAdapter = ImageAdapter(thumbnail = true) { position -> pager.currentItem = position }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        pager = findViewById<ViewPager2>(R.id.galleryPager)!!
        pager.adapter = pageAdapter
        thumbnails = findViewById<RecyclerView>(R.id.galleryThumbnails)!!
        thumbnails.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        thumbnails.adapter = thumbnailAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                thumbnails.smoothScrollToPosition(position)
            }
        })
    }

    /** Shows [urls] as full pages, or as square thumbnails that report a tap with its position. */
    class ImageAdapter(
        private val thumbnail: Boolean,
        private val onClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        private var urls: List<String> = emptyList()

        /**
         * The whole list is replaced and every row redrawn, with no diffing.
         */
        fun submit(list: List<String>) {
            urls = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = ImageView(parent.context)
            if (thumbnail) {
                val size = parent.resources.getDimensionPixelSize(R.dimen.gallery_thumbnail_size)
                // Thumbnails are square at the dimension size, with a gap of a sixteenth of it;
                // for example, 64 px gives a 4 px margin.
                view.layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 16 }
                view.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // ViewPager2 requires its pages to fill the pager, so full images use MATCH_PARENT
                // in both directions.
                view.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                view.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val holder = Holder(view)
            view.setOnClickListener {
                // The position is read at tap time because the holder may have been rebound;
                // NO_POSITION during a pending update drops the tap.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A failed load shows the not-found drawable in place of the image.
            val request = Glide.with(holder.image).load(urls[position]).error(R.drawable.ic_image_not_found)
            if (thumbnail) {
                val size = holder.image.resources.getDimensionPixelSize(R.dimen.gallery_thumbnail_size)
                // The thumbnail request is sized to the view's square, so Glide decodes only a
                // small bitmap.
                request.override(size, size).centerCrop().into(holder.image)
            } else {
                request.fitCenter().into(holder.image)
            }
        }

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
    }
}
