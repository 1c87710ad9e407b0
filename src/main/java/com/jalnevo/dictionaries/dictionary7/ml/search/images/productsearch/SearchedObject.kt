/*
 * Pairs a detection with its product results. The detection's index and box are read through live
 * getters, and the thumbnail is scaled from the detection's bitmap once and then reused.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import app.overlay.IndexedDetection
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

/**
 * A detected object together with the products found for it.
 */
class SearchedObject internal constructor(
    resources: Resources,
    private val detection: IndexedDetection,
    internal val productList: List<Product>,
) {
    private val thumbnailHeight = resources.getDimensionPixelOffset(R.dimen.object_thumbnail_height)

    val objectIndex: Int
        get() = detection.index

    val boundingBox: Rect
        get() = detection.boundingBox

    /** The object's image scaled to the thumbnail height, keeping its shape; made on first use. */
    val objectThumbnail: Bitmap by lazy {
        val objectBitmap = detection.bitmap
        // Width keeps the aspect ratio in integer pixels: a 300×200 bitmap at height 100 gives
        // 150. The inner max keeps a zero height from dividing, and the outer one keeps a tiny
        // result from becoming zero.
        val width = Math.max(1, objectBitmap.width * thumbnailHeight / Math.max(1, objectBitmap.height))
        Bitmap.createScaledBitmap(objectBitmap, width, thumbnailHeight, true)
    }
}
