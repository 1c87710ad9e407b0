/*
 * Bottom-sheet callback of the photo screen. State changes show or hide the scrim, and each slide
 * step moves the shown object's thumbnail along with the sheet.
 */
package app.search.images

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity

/**
 * Keeps the scrim of the photo screen in step with its product sheet: shown while the sheet is,
 * with the shown object's thumbnail riding on top of the sheet.
 */
class SheetStateListener(private val activity: SearchByImageActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Every state except hidden keeps the scrim shown, including dragging and settling.
        activity.scrimView?.visibility =
            if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Nothing moves when no object is shown or the behavior is not set.
        val searchedObject = activity.searchedObject ?: return
        val bottomSheetBehavior = activity.bottomSheetBehavior ?: return
        if (java.lang.Float.isNaN(slideOffset)) {
            return
        }
        // The sheet may be shorter than its peek height; for example, a 300 px peek with a 200 px
        // sheet uses 200.
        val collapsedStateHeight = Math.min(bottomSheetBehavior.peekHeight, bottomSheet.height)
        activity.scrimView?.updateWithThumbnailTranslate(
            searchedObject.objectThumbnail, collapsedStateHeight, slideOffset, bottomSheet
        )
    }
}
