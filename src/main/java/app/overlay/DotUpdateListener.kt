/*
 * Sets each animated value as the dot's radius and redraws the dot every frame; the value must be
 * a Float.
 */
package app.overlay

import android.animation.ValueAnimator

/**
 * Applies each animated value as the dot's extra radius and redraws it.
 */
class DotUpdateListener(private val dot: PageIndicatorDot) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        dot.currentRadius = animation.animatedValue as Float
        dot.invalidate()
    }
}
