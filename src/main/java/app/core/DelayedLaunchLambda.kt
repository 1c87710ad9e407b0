package app.core

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [callback] only when no earlier run is still active; every run ends with a delay. */
class DelayedLaunchLambda(
    val pending: Ref.ObjectRef<Job?>,
    val scope: LifecycleCoroutineScope,
    val callback: suspend (Any?) -> Any?,
    val delayMillis: Long
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val current = pending.element
        // Calls made while a job is active are dropped, not queued. The trailing delay keeps the
        // job active, so with 500 ms nothing runs until 500 ms after the callback ends.
        if (current == null || current.isCompleted) {
            pending.element = scope.launch {
                callback(p1)
                delay(delayMillis)
            }
        }
        return Unit
    }
}
