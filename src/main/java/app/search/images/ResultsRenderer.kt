/*
 * Loads products for one detection on the IO dispatcher and stores them in the activity's
 * sortedResults under the detection's index. Only once every detection counted in detectedCount is
 * stored does it build the result UI: the prompt chip, the preview card list with its scroll
 * listener, and one animated indicator dot per object placed over the displayed image. Each call
 * launched by DetectedObjectsHandler runs independently, so whichever call finishes last does the
 * rendering.
 */
package app.search.images

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import app.overlay.IndexedDetection
import app.overlay.PageIndicatorDot
import com.google.common.collect.ImmutableList
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.PreviewCardAdapter
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renderResults(activity: SearchByImageActivity, objectIndexed: IndexedDetection) {
    val objectId = objectIndexed.index
    val loadedProducts =
        withContext(Dispatchers.IO) {
            // Only the lookup runs on Dispatchers.IO; the rest resumes on the lifecycle scope's
            // main thread, where the views are touched.
            loadLabelProducts(detection = objectIndexed)
        }

    val sortedResults = activity.sortedResults
    val saveObject =
        SearchedObject(activity.resources, objectIndexed, loadedProducts)

    // The map is keyed by index, so a repeated index overwrites its entry rather than adding one,
    // and the size check below counts distinct indices.
    sortedResults[objectId] = saveObject
    if (sortedResults.size < activity.detectedCount) {
        // Not all search requests are completed yet.
        return
    }

    val multipleObjectsMsg =
        activity.getString(R.string.static_image_prompt_detected_results)
    activity.bottomPromptChip?.visibility = View.VISIBLE
    activity.bottomPromptChip?.text = multipleObjectsMsg

    activity.loadingView?.visibility  = View.GONE

    val searchedObjects = ImmutableList.copyOf(sortedResults.values)
    activity.cardRecyclerView?.adapter = PreviewCardAdapter(
        searchedObjects,
        AdapterCallback(activity,2)
    )

    activity.cardRecyclerView?.addOnScrollListener(ScrollListener(activity))

    // Places a dot at the centre of each detected object's bounding box.
    var croppedRectF: RectF
    var boundingBoxF: RectF
    var dotView: PageIndicatorDot
    for (result in sortedResults.values) {
        val originalRect = result.boundingBox

        val inputImage = activity.inputImageView!!
        val transformedImage = activity.bitmap!!

        val viewAspectRatio =  inputImage.width.toFloat() / inputImage.height
        val transformedImageAspectRatio =
            transformedImage.width.toFloat() / transformedImage.height
        var scaleFactor: Float
        var dx = 0.0F
        var dy = 0.0F
        // This is a fit-centre mapping. For a 1000x800 view (ratio 1.25) and a 500x500 bitmap
        // (ratio 1.0), the view is wider, so scaleFactor = 800/500 = 1.6 and dx = (1000 -
        // 1.6*500)/2 = 100, which centres the image horizontally.
        if (transformedImageAspectRatio <= viewAspectRatio) {
            // UI container is wider than image
            scaleFactor = inputImage.height.toFloat() / transformedImage.height
            dx = (inputImage.width - scaleFactor * transformedImage.width) / 2
        } else {
            // UI container is taller than image
            scaleFactor =
                inputImage.width.toFloat() / transformedImage.width
            dy = (inputImage.height - scaleFactor * transformedImage.height) / 2
        }

        // Maps bitmap coordinates into view coordinates; with the numbers above, a left edge of 50
        // becomes 50*1.6 + 100 = 180.
        croppedRectF = RectF(
            originalRect.left * scaleFactor + dx,
            originalRect.top * scaleFactor + dy,
            originalRect.right * scaleFactor + dx,
            originalRect.bottom * scaleFactor + dy
        )

        boundingBoxF = croppedRectF

        boundingBoxF.let {
            // Only the result whose objectIndex is 0 gets a dot created with isDefaultDot set to
            // true.
            val isDefaultDot = result.objectIndex == 0
            dotView = PageIndicatorDot(activity, isDefaultDot)
            val layoutParams = FrameLayout.LayoutParams(
                activity.dotViewSize, activity.dotViewSize
            )
            val boundingBoxCenterX = (it.right + it.left) / 2
            val boundingBoxCenterY = (it.bottom + it.top) / 2
            val point = PointF(boundingBoxCenterX, boundingBoxCenterY)

            // Margins position the dot's top-left corner, so half the dot size is subtracted to
            // centre it on the box centre. A centre of (500, 400) with a 20-pixel dot gives
            // margins of 490 and 390, and toInt truncates any fractions.
            val leftTopx = point.x - activity.dotViewSize / 2.0F
            val leftTopy = point.y - activity.dotViewSize / 2.0F

            layoutParams.setMargins(
                leftTopx.toInt(), // left
                leftTopy.toInt(), // top
                0, // right
                0// bottom
            )
            dotView.layoutParams = layoutParams
            // Attaches the corresponding SearchedObject to each dot
            dotView.setOnClickListener(ObjectClickListener(result, activity))

            activity.dotViewContainer?.addView(dotView)

            val animation = AnimatorInflater.loadAnimator(activity, R.animator.static_image_dot_enter) as AnimatorSet
            animation.setTarget(dotView) // set the view you want to animate
            animation.start()
        }
    }
}
