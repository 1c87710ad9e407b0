/*
 * Exposes three scales that a reticle graphic reads while drawing. One AnimatorSet animates them
 * with two one-second value animators plus a one-second idle one. Every update posts a redraw of
 * the overlay, and cancel puts the scales back at rest.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Drives the ripple of the camera reticle: a ring that fades in and out while it grows outwards
 * and thins, followed by a rest. [start] plays it once more when it is not already playing; the
 * overlay is redrawn on every step.
 */
class CameraReticleAnimator(private val graphicOverlay: GraphicOverlay) {

    /** Alpha of the ripple, 0 to 1. */
    var rippleAlphaScale = 0f
        private set

    /** Size of the ripple beyond the reticle's outer ring, 0 to 1. */
    var rippleSizeScale = 0f
        private set

    /** Stroke width of the ripple, 1 down to 0.5. */
    var rippleStrokeWidthScale = 1f
        private set

    private val animatorSet = AnimatorSet()

    init {
        // There are three keyframes: alpha rises to 1 at 500 ms and is back to 0 at 1000 ms, on
        // the default interpolator.
        val fade = ValueAnimator.ofFloat(0f, 1f, 0f).setDuration(RIPPLE_MS)
        fade.addUpdateListener { animation ->
            rippleAlphaScale = animation.animatedValue as Float
            graphicOverlay.postInvalidate()
        }
        val grow = ValueAnimator.ofFloat(0f, 1f).setDuration(RIPPLE_MS)
        grow.interpolator = FastOutSlowInInterpolator()
        grow.addUpdateListener { animation ->
            rippleSizeScale = animation.animatedValue as Float
            // The stroke thins as the ripple grows: size 0 gives 1, 0.4 gives 0.8 and 1 gives 0.5.
            rippleStrokeWidthScale = 1f - 0.5f * rippleSizeScale
            graphicOverlay.postInvalidate()
        }
        // Does nothing but wait, so ripples started back to back keep a pause between them.
        val rest = ValueAnimator.ofInt(0, 0).setDuration(REST_MS)
        // Delayed by the ripple's length, the rest ends at 2000 ms, and the set counts as running
        // until then.
        rest.startDelay = RIPPLE_MS
        animatorSet.playTogether(fade, grow, rest)
    }

    fun start() {
        // Calls during a ripple or its rest are ignored rather than restarting it.
        if (!animatorSet.isRunning) {
            animatorSet.start()
        }
    }

    fun cancel() {
        animatorSet.cancel()
        // Resets the scales so a graphic drawn after cancelling shows no ripple.
        rippleAlphaScale = 0f
        rippleSizeScale = 0f
        rippleStrokeWidthScale = 1f
    }

    companion object {
        private const val RIPPLE_MS = 1000L
        private const val REST_MS = 1000L
    }
}
