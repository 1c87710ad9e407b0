// Stand-in for the Lottie role BaseKeyframeAnimation.KeyframesWrapper, renamed into animation (not served): only the members this app's code names.
package animation

import keyframe.Keyframe

interface KeyframeSource {
    fun isEmpty(): Boolean

    fun hasValueChanged(progress: Float): Boolean

    fun currentKeyframe(): Keyframe

    fun startProgress(): Float

    fun endProgress(): Float

    fun isCached(progress: Float): Boolean
}
