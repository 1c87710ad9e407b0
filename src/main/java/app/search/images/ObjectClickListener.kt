/*
 * Handles a tap on a detected object's dot on the photo screen, keeping the selected dot, the card
 * row and the product sheet in step.
 */
package app.search.images

import android.view.View
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject

/**
 * A tapped dot becomes the selected one, its card is scrolled into view and its products are shown.
 */
class ObjectClickListener(
    private val searchedObject: SearchedObject,
    private val activity: SearchByImageActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val index = searchedObject.objectIndex
        // Skips reselecting a dot that is already selected.
        if (index != activity.selectedDotIndex) {
            activity.selectDot(index)
        }
        // The card index is taken to equal objectIndex. No scroll happens when the card row is
        // null.
        activity.cardRecyclerView?.smoothScrollToPosition(index)
        activity.showProducts(searchedObject)
    }
}
