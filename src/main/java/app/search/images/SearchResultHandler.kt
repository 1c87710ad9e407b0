/*
 * Receives search results for ScannerOnlineActivity. Mode 0 fills the bottom sheet from a
 * SearchedObject and collapses it to half the preview height; any other mode shows the payload as
 * a toast error. The mode numbering is the reverse of SearchActivityHandler's.
 */
package app.search.images

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylerel.medical.app.application.MyApplication
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.ProductAdapter
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

class SearchResultHandler(private val activity: ScannerOnlineActivity, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(esObject: Any?) {

        when (mode) {
            0 -> {
                val searchedObject = esObject as SearchedObject
                // The thumbnail is kept for the slide animation in ScannerBottomSheetCallback.
                activity.thumbnail = searchedObject.objectThumbnail

                // An empty list shows the not-found title and hides the list instead of setting an
                // empty adapter.
                if (searchedObject.productList.isEmpty()) {
                    activity.bottomSheetTitle?.text = activity.getString(R.string.not_find_object)
                    activity.productRecyclerView?.visibility = View.GONE
                } else {
                    activity.bottomSheetTitle?.text = activity.getString(R.string.buttom_sheet_custom_model_title )
                    activity.productRecyclerView?.visibility = View.VISIBLE
                    activity.productRecyclerView?.adapter = ProductAdapter(searchedObject.productList)
                }
                activity.productsShown = true
                // For example, a 1200-pixel preview gives a peek height of 600; with no preview
                // the value is -1, which is BottomSheetBehavior's automatic peek height.
                activity.bottomSheetBehavior?.peekHeight = activity.cameraPreview?.height?.div(2) ?: -1
                activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            else -> {
                com.sylerel.medical.app.application.AppServices.showToast(MyApplication.instance, esObject as String)
            }
        }
    }
}
