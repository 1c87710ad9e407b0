/*
 * Draws a white filled dot centred in the view, with radius unselectedRadius plus currentRadius.
 * animateSelection animates between 0 and radiusDelta, and DotUpdateListener is given each frame
 * of that animation.
 */
package app.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.jalnevo.dictionaries.dictionary7.search_by_images.R

class PageIndicatorDot(context: Context, isSelected: Boolean) : View(context) {
    val paint = Paint().apply {
        style = Paint.Style.FILL
    }
    val unselectedRadius: Int =
        context.resources.getDimensionPixelOffset(R.dimen.static_image_dot_radius_unselected)
    /**
     * This is the extra radius a selected dot gains; a selected radius of 8 px and an unselected
     * radius of 5 px give 3.
     */
    val radiusDelta: Int =
        context.resources.getDimensionPixelOffset(R.dimen.static_image_dot_radius_selected) -
                unselectedRadius
    var currentRadius: Float =
        if (isSelected) radiusDelta.toFloat() else 0f

    fun animateSelection(isSelected: Boolean) {
        val animator: ValueAnimator
        if (isSelected) {
            // The 67 ms delay equals the shrink duration, so when one dot shrinks and another
            // grows together, the growth starts as the shrink ends.
            animator = ValueAnimator.ofFloat(0f, radiusDelta.toFloat()).setDuration(116)
            animator.startDelay = 67
        } else {
            animator = ValueAnimator.ofFloat(radiusDelta.toFloat(), 0f).setDuration(67)
        }
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener(DotUpdateListener(this))
        animator.start()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2.0f
        val cy = height / 2.0f

        paint.color = Color.WHITE

        // With unselectedRadius 5 and currentRadius 1.5, the circle is drawn with radius 6.5.
        val radius = unselectedRadius + currentRadius
        canvas.drawCircle(cx, cy, radius, paint)
    }
}
