/*
 * Keeps the photo screen's selected dot in sync with the preview-card row once scrolling ends.
 */
package app.search.images

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

/**
 * When the preview cards stop scrolling, selects the dot of the first fully shown card (or of the
 * first shown one, if none is fully shown).
 */
class ScrollListener(private val activity: SearchByImageActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Mid-scroll states are ignored, so the dot changes once per fling or drag.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // Layout managers other than LinearLayoutManager are ignored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var position = layoutManager.findFirstCompletelyVisibleItemPosition()
        // When no card is fully shown, for example two half-shown cards, the first partly shown
        // card is used.
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition()
        }
        // An empty row yields NO_POSITION twice, and nothing changes.
        if (position != RecyclerView.NO_POSITION && position != activity.selectedDotIndex) {
            activity.selectDot(position)
        }
    }
}
