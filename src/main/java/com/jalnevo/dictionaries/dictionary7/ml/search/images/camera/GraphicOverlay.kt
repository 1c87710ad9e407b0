/*
 * Holds a locked list of graphics that any thread may add or clear, and each change posts a
 * redraw. onDraw recomputes the scale from the preview size set by setPreviewSize and draws the
 * graphics in order. Graphics map their preview coordinates through translateX, translateY and
 * translateRect, which use the factors from the latest draw.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.View

/**
 * A view laid over the camera preview that draws graphics in preview coordinates, scaled to the
 * view's size.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Guards graphics so add and clear from any thread do not overlap the walk in onDraw.
     */
    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f

    /** Something drawn on the overlay. */
    abstract class Graphic protected constructor(protected val overlay: GraphicOverlay) {
        protected val context: Context = overlay.context

        abstract fun draw(canvas: Canvas)
    }

    fun clear() {
        synchronized(lock) {
            graphics.clear()
        }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) {
            graphics.add(graphic)
        }
        postInvalidate()
    }

    /** Sets the size, as shown upright, of the preview frames the graphics are placed in. */
    fun setPreviewSize(size: Size) {
        previewWidth = size.width
        previewHeight = size.height
        postInvalidate()
    }

    /**
     * Uses the factor from the last onDraw, 1 before the first. A preview 720 wide in a 1125-wide
     * view gives 1.5625, so x 100 maps to 156.25.
     */
    fun translateX(x: Float): Float = x * widthScaleFactor

    fun translateY(y: Float): Float = y * heightScaleFactor

    /** Maps a box in preview coordinates to this view's coordinates. */
    fun translateRect(rect: Rect) = RectF(
        translateX(rect.left.toFloat()),
        translateY(rect.top.toFloat()),
        translateX(rect.right.toFloat()),
        translateY(rect.bottom.toFloat())
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero preview size leaves the previous factors in place.
        if (previewWidth > 0 && previewHeight > 0) {
            widthScaleFactor = width.toFloat() / previewWidth
            heightScaleFactor = height.toFloat() / previewHeight
        }
        synchronized(lock) {
            graphics.forEach { it.draw(canvas) }
        }
    }
}
