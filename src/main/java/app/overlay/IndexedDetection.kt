/*
 * Pairs an ML Kit detected object with its place in the detection order and its source image.
 * Labels and box are read through on each access, and the crop is cut once.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Rect
import app.search.images.SearchedBitmap
import com.google.mlkit.vision.objects.DetectedObject

/**
 * One detected object of a searched image, with its place in the detection order.
 */
class IndexedDetection(
    val firebaseDetectedObject: DetectedObject,
    val index: Int,
    private val searchedBitmap: SearchedBitmap,
) {
    val labels: List<DetectedObject.Label>
        get() = firebaseDetectedObject.labels

    val boundingBox: Rect
        get() = firebaseDetectedObject.boundingBox

    /**
     * The part of the searched image inside [boundingBox] (clipped to the image), cut on first use.
     */
    val bitmap: Bitmap by lazy {
        val source = searchedBitmap.bitmap
        // intersect changes the rectangle it is called on, so this copy leaves the object's box
        // intact. For example, (-10, 20, 50, 80) on a 40×100 image becomes (0, 20, 40, 80), a
        // 40×60 crop.
        val box = Rect(boundingBox)
        // A box lying wholly outside the image gives back the whole source instead of a crop.
        if (!box.intersect(0, 0, source.width, source.height) || box.isEmpty) {
            source
        } else {
            Bitmap.createBitmap(source, box.left, box.top, box.width(), box.height())
        }
    }
}
