package app.search.images

import android.graphics.Bitmap

/**
 * The image that was searched, kept whole so each detected object can cut its own part from it.
 */
class SearchedBitmap(val bitmap: Bitmap)
