/*
 * Loads picked images at a size the search-by-photo screens can handle, and pairs camera sizes.
 * loadBitmap opens the content three times: once for the size, once for the scaled decode and once
 * for the EXIF orientation, because each read uses up its stream. getSizePairs matches preview
 * sizes to picture sizes by aspect ratio.
 */
package app.search.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.CameraSizePair
import java.io.IOException

/**
 * Image and camera size helpers of the search-by-photo screens.
 */
@Suppress("DEPRECATION")
object BitmapLoader {

    /** The longer side of a loaded image is brought down to at most this many pixels. */
    private const val MAX_IMAGE_DIMENSION = 1024

    /** Two sizes count as the same shape when their width/height ratios differ by less than this. */
    private const val ASPECT_RATIO_TOLERANCE = 0.01f

    /**
     * Decodes the image at [uri], scaled down by a power of two until it fits
     * [MAX_IMAGE_DIMENSION], and turned upright as its EXIF orientation says. Returns null when the
     * content cannot be opened or is not an image.
     */
    @Throws(IOException::class)
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver

        // The first pass reads only the size, so a large photo is decoded already scaled down.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        // Content that is not an image leaves the bounds unset at zero or below, so null is
        // returned.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        var sampleSize = 1
        // Uses integer division. For a 4000×3000 photo, the long side is 4000 at size 1, 2000 at 2
        // and 1000 at 4. sampleSize ends at 4, and the image decodes to about 1000×750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_DIMENSION) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null

        // Reading EXIF from a stream needs API 24; older systems keep the image as stored.
        val orientation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } else {
            ExifInterface.ORIENTATION_NORMAL
        }
        // Mirrored and transposed orientations fall through to else, so the bitmap is returned as
        // decoded.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // Passing true smooths the rotated pixels; for 90 and 270 degrees the result has width and
        // height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Pairs each preview size of [camera] with a picture size of the same shape, so a photo taken
     * shows what the preview showed. Preview sizes without such a picture size are left out; when
     * none has one, every preview size is offered without a picture size.
     */
    fun getSizePairs(camera: Camera): List<CameraSizePair> {
        val parameters = camera.parameters
        val previewSizes = parameters.supportedPreviewSizes
        val pictureSizes = parameters.supportedPictureSizes
        val sizePairs = ArrayList<CameraSizePair>()
        for (previewSize in previewSizes) {
            // For example, 1920×1080 gives 1.778, which matches 1280×720 but not 4032×3024
            // (1.333).
            val previewAspectRatio = previewSize.width.toFloat() / previewSize.height
            // The first matching picture size in the camera's own order is taken, not the largest
            // one.
            val pictureSize = pictureSizes.firstOrNull {
                Math.abs(previewAspectRatio - it.width.toFloat() / it.height) < ASPECT_RATIO_TOLERANCE
            }
            if (pictureSize != null) {
                sizePairs.add(CameraSizePair(previewSize, pictureSize))
            }
        }
        // Without this fallback, a camera with no matching shapes would offer no sizes at all.
        if (sizePairs.isEmpty()) {
            previewSizes.mapTo(sizePairs) { CameraSizePair(it, null) }
        }
        return sizePairs
    }
}
