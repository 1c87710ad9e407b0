/*
 * Keeps the scrim and graphic overlay of ScannerOnlineActivity in step with its result sheet.
 * While the sheet slides, the searched object's thumbnail is moved, and is also scaled from the
 * object's on-screen box when products are shown. State changes toggle the scrim, clear the
 * overlay, reset productsShown for visible states and send the workflow back to detection when the
 * sheet is hidden.
 */
package app.search.images

import android.graphics.RectF
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel

class ScannerBottomSheetCallback (private val activity: ScannerOnlineActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, v: Float) {
        // workflowModel must be set, because the !! throws otherwise; a slide with no searched
        // object or with a NaN offset does nothing.
        val input = activity.workflowModel!!.searchedObject.value
        when {
            input == null -> return
            java.lang.Float.isNaN(v) -> return
            else -> {
                val graphicOverlay = activity.graphicOverlay ?: return
                val bottomSheetBehavior = activity.bottomSheetBehavior
                if (bottomSheetBehavior == null)
                    return
                // The thumbnail animates from the smaller of the peek height and the real sheet
                // height. For example, a peek of 600 with a 400-pixel sheet gives 400.
                val collapsedStateHeight = Math.min(bottomSheetBehavior.peekHeight, view.height)
                val  thumbnail = activity.thumbnail?: return
                if (activity.productsShown) {
                    val translatedBoundingBox: RectF
                    translatedBoundingBox = graphicOverlay.translateRect(input.boundingBox)
                    activity.bottomSheetScrim?.updateWithThumbnailTranslateAndScale(
                        thumbnail, collapsedStateHeight, v, translatedBoundingBox
                    )
                } else {
                    activity.bottomSheetScrim?.updateWithThumbnailTranslate(thumbnail, collapsedStateHeight, v, view)
                }
            }
        }
    }

    override fun onStateChanged(view: View, i: Int) {
        activity.bottomSheetScrim?.visibility =
            if (i == BottomSheetBehavior.STATE_HIDDEN)  View.GONE else View.VISIBLE
        activity.graphicOverlay?.clear()
        when (i) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> activity.productsShown =
                false

            BottomSheetBehavior.STATE_HIDDEN -> activity.workflowModel?.setWorkflowState(
                WorkflowModel.WorkflowState.DETECTING
            )

            else -> {
            }
        }
    }

}
