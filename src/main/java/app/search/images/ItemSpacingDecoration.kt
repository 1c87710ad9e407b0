/*
 * Adds horizontal spacing, taken from a dimension resource, to the preview-card row.
 */
package app.search.images

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

/**
 * Puts a gap between the preview cards and at both ends of the row.
 */
class ItemSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelOffset(R.dimen.preview_card_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With spacing 8 and three cards, there are 8 pixels before the first card and 8 after
        // each card. Two cards are therefore never 16 apart.
        val position = parent.getChildAdapterPosition(view)
        // The first card also gets the leading gap; every card gets the one after it.
        outRect.left = if (position == 0) spacing else 0
        outRect.right = spacing
    }
}
