/*
 * Turns a list of image labels into at most one detected object spanning the whole image, then
 * either shows a no-results prompt or launches one rendering coroutine per object on the
 * activity's lifecycle scope. The activity's detectedCount and sortedResults are shared with
 * renderResults, which compares them to tell when every object has been rendered, so both are set
 * before any coroutine starts.
 */
package app.search.images

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabel
import com.google.mlkit.vision.objects.DetectedObject
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import app.overlay.IndexedDetection
import kotlinx.coroutines.launch

class DetectedObjectsHandler(val inputImage: InputImage,
                             val activity: SearchByImageActivity,
                             val bitmap: Bitmap) :  (List<ImageLabel>) -> Unit {



    override fun invoke(p1: List<ImageLabel>) {
        // Wraps all image labels into a single detected object covering the whole image.
        val boundingBox = Rect(0, 0, inputImage.width, inputImage.height)
        // Each ML Kit label's text, confidence and index are copied into a detection label;
        // loadLabelProducts later parses that text as an integer entity id.
        val labels = p1.map { label ->
            DetectedObject.Label(label.text, label.confidence, label.index)
        }
        // An empty label list yields no object, which leads to the no-results branch below;
        // otherwise the single object gets tracking id 0.
        val detectedObjects = if (labels.isEmpty()) emptyList() else listOf(
             DetectedObject(
                boundingBox,
                0,
                 labels
            )
        )

        val searchedBitmap = SearchedBitmap(bitmap)

        activity.detectedCount = detectedObjects.size
        if (activity.detectedCount == 0) {
            // No object detected, prompt the user to try another image.
            activity.loadingView?.visibility  = View.GONE


            val noResultMsg =
                activity.getString(R.string.static_image_prompt_detected_no_results)
            activity.bottomPromptChip?.visibility = View.VISIBLE
            activity.bottomPromptChip?.text = noResultMsg

            return
        }
        // Cleared before launching so entries left from an earlier image are not counted against
        // detectedCount in renderResults.
        activity.sortedResults.clear()
        detectedObjects.forEachIndexed() { index, dobj ->
           val dobjr =  IndexedDetection(
                firebaseDetectedObject = dobj,
                index = index,
                searchedBitmap,
            )

            activity.lifecycleScope.launch {
                renderResults(activity, objectIndexed = dobjr)
            }
        }
    }
}
