/*
 * Draws two things from the state set by its two update methods: a black scrim whose alpha follows
 * the sheet's slide, and the searched object's thumbnail in a computed rectangle.
 * updateWithThumbnailTranslateAndScale serves the sheet below collapsed, moving the thumbnail
 * between a source box and its resting place. updateWithThumbnailTranslate serves collapsed and
 * above, pinning the thumbnail over the sheet's edge. Both invalidate, so onDraw reflects the
 * latest call.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

/**
 * Lies behind a product sheet: darkens the screen as the sheet is pulled up past its collapsed
 * height and draws the searched object's thumbnail just above the sheet's top edge.
 */
class BottomSheetScrimView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val scrimPaint = Paint()
    private val thumbnailPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Pixel sizes from dimensions; every thumbnail has this height, and its width follows the
     * bitmap's shape.
     */
    private val thumbnailHeight = resources.getDimensionPixelOffset(R.dimen.object_thumbnail_height)
    private val thumbnailMargin = resources.getDimensionPixelOffset(R.dimen.object_thumbnail_margin)

    private var thumbnailBitmap: Bitmap? = null
    private var thumbnailRect: RectF? = null
    /**
     * Ranges from 0 to MAX_SCRIM_ALPHA; 0 skips the scrim.
     */
    private var scrimAlpha = 0

    /**
     * While the sheet rises from hidden (slide −1) to collapsed (slide 0), moves and scales the
     * thumbnail from the object's box on screen to its place above the collapsed sheet.
     */
    fun updateWithThumbnailTranslateAndScale(
        thumbnailBitmap: Bitmap,
        collapsedStateHeight: Int,
        slideValueInCollapsed: Float,
        srcThumbnailRectF: RectF,
    ) {
        this.thumbnailBitmap = thumbnailBitmap
        // Slide −1 gives 0 (the source box), −0.5 gives 0.5 and 0 gives 1 (above the collapsed
        // sheet).
        val progress = (1 + slideValueInCollapsed).coerceIn(0f, 1f)
        val dstRect = thumbnailRectAbove(thumbnailBitmap, height - collapsedStateHeight)
        // Each edge moves linearly: a left edge going from 300 to 16 sits at 158 at progress 0.5.
        thumbnailRect = RectF(
            srcThumbnailRectF.left + (dstRect.left - srcThumbnailRectF.left) * progress,
            srcThumbnailRectF.top + (dstRect.top - srcThumbnailRectF.top) * progress,
            srcThumbnailRectF.right + (dstRect.right - srcThumbnailRectF.right) * progress,
            srcThumbnailRectF.bottom + (dstRect.bottom - srcThumbnailRectF.bottom) * progress
        )
        // There is no scrim while the sheet is below collapsed.
        scrimAlpha = 0
        invalidate()
    }

    /**
     * Keeps the thumbnail on the sheet's top edge as the sheet moves; above the collapsed height
     * ([slideValue] > 0) the screen darkens with the slide.
     */
    fun updateWithThumbnailTranslate(
        thumbnailBitmap: Bitmap,
        collapsedStateHeight: Int,
        slideValue: Float,
        bottomSheet: View,
    ) {
        this.thumbnailBitmap = thumbnailBitmap
        // The sheet's top edge, or the collapsed one while the sheet is not laid out yet.
        val sheetTop = if (bottomSheet.height > 0) bottomSheet.top else height - collapsedStateHeight
        thumbnailRect = thumbnailRectAbove(thumbnailBitmap, sheetTop)
        // Slide 0.5 gives alpha 80 and slide 1 gives 160; negative slides give none.
        scrimAlpha = if (slideValue > 0) (MAX_SCRIM_ALPHA * slideValue.coerceAtMost(1f)).toInt() else 0
        invalidate()
    }

    private fun thumbnailRectAbove(bitmap: Bitmap, sheetTop: Int): RectF {
        // The width keeps the bitmap's shape: a 400x300 bitmap at height 96 is 128 wide, and
        // max(1, …) avoids dividing by zero.
        val thumbnailWidth = thumbnailHeight.toFloat() * bitmap.width / Math.max(1, bitmap.height)
        val bottom = (sheetTop - thumbnailMargin).toFloat()
        val left = thumbnailMargin.toFloat()
        return RectF(left, bottom - thumbnailHeight, left + thumbnailWidth, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The scrim is drawn first, so the thumbnail lies over it undimmed.
        if (scrimAlpha > 0) {
            scrimPaint.color = Color.argb(scrimAlpha, 0, 0, 0)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
        }
        val bitmap = thumbnailBitmap ?: return
        val rect = thumbnailRect ?: return
        // A null source rect scales the whole bitmap into rect.
        canvas.drawBitmap(bitmap, null, rect, thumbnailPaint)
    }

    companion object {
        /**
         * Out of 255, so the screen never goes fully black.
         */
        private const val MAX_SCRIM_ALPHA = 160
    }
}
