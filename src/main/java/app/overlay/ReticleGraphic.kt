/*
 * Reads all paints and radii from resources once, when the graphic is constructed. Each draw then
 * stacks circles on the canvas centre, in the order outer fill, outer stroke, inner ring and
 * ripple. The ripple reads three scales from CameraReticleAnimator on every call, so the graphic
 * changes only as the animator's values change.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.CameraReticleAnimator
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.GraphicOverlay
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

/**
 * Draws the camera reticle at the center of the canvas: a filled outer ring, its stroke, an inner ring
 * and a ripple ring whose alpha, stroke width and size follow the animator.
 */
class ReticleGraphic(
    overlay: GraphicOverlay,
    val animator: CameraReticleAnimator

    ) : GraphicOverlay.Graphic(overlay) {

    /**
     * Only ripplePaint is changed after construction; the other three keep their init settings.
     */
    val fillPaint: Paint
    val outerRingPaint: Paint
    val innerRingPaint: Paint
    val ripplePaint: Paint

    val outerRingFillRadius: Int
    val outerRingStrokeRadius: Int
    val innerRingStrokeRadius: Int
    val rippleSizeOffset: Int
    val rippleStrokeWidth: Int
    val rippleBaseAlpha: Int

    init {
        // Dimensions come from the overlay's resources, while colours are resolved through the
        // context inherited from GraphicOverlay.Graphic.
        val resources = overlay.resources
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.object_reticle_outer_ring_fill)
        }

        outerRingPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth =
                resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width)
                    .toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.object_reticle_outer_ring_stroke)
        }

        innerRingPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth =
                resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_width)
                    .toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.white)
        }

        ripplePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.reticle_ripple)
        }

        outerRingFillRadius =
            resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_fill_radius)
        outerRingStrokeRadius =
            resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_radius)
        innerRingStrokeRadius =
            resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_radius)
        rippleSizeOffset =
            resources.getDimensionPixelOffset(R.dimen.object_reticle_ripple_size_offset)
        rippleStrokeWidth =
            resources.getDimensionPixelOffset(R.dimen.object_reticle_ripple_stroke_width)
        // The ripple colour's own alpha is captured before any scaling, so each draw scales this
        // fixed base rather than the previous frame's value; without it the alpha would shrink
        // further every frame.
        rippleBaseAlpha = ripplePaint.alpha

    }

    override fun draw(canvas: Canvas) {

        // Draws the outer ring.
        val centerX = canvas.width / 2.0f
        // The reticle is always centred on the whole canvas, regardless of anything detected.
        val centerY = canvas.height / 2.0f
        // The fill is drawn before the stroke so the stroke stays visible on top of it.
        canvas.drawCircle(centerX, centerY, outerRingFillRadius.toFloat(), fillPaint)
        canvas.drawCircle(centerX, centerY, outerRingStrokeRadius.toFloat(), outerRingPaint)

        // Draws the inner ring.
        canvas.drawCircle(centerX, centerY, innerRingStrokeRadius.toFloat(), innerRingPaint)

        // For example, a base alpha of 255 and a scale of 0.5 give 127, because toInt truncates
        // 127.5.
        ripplePaint.alpha = (rippleBaseAlpha * animator.rippleAlphaScale).toInt()
        ripplePaint.strokeWidth = rippleStrokeWidth * animator.rippleStrokeWidthScale
        // The radius grows outward from the outer stroke; a stroke radius of 20, an offset of 10
        // and a scale of 0.5 give 25.
        canvas.drawCircle(centerX, centerY, outerRingStrokeRadius +
                rippleSizeOffset * animator.rippleSizeScale, ripplePaint)
    }
}
