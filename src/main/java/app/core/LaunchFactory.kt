/*
 * Builds a DelayedLaunchLambda whose job holder starts empty, so the first call always launches
 * and each lambda tracks only its own job.
 */
package app.core

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Ref

object LaunchFactory {
    @JvmStatic
    fun launchDelayed(
        delayMillis: Long,
        coroutineScope: LifecycleCoroutineScope,
        destinationFunction: suspend (Any?) -> Any?
    ): DelayedLaunchLambda = DelayedLaunchLambda(Ref.ObjectRef(), coroutineScope, destinationFunction, delayMillis)
}
