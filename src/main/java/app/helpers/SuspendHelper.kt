/*
 * Lets callers outside coroutines reach suspend code. classify runs Repository.classify on a
 * continuation the caller supplies. lifecycleScopeOf returns the scope of the view tree's
 * lifecycle owner and throws when the layout is not attached under one.
 */
package app.helpers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.recognition.Repository
import app.recognition.RequestParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Entry points that callers without a coroutine of their own use to reach suspend code. */
object SuspendHelper {
    /**
     * Runs the recognition of [params] with [labels] as part of the caller's coroutine; returns
     * the result, or COROUTINE_SUSPENDED when it resumes [continuation] later.
     */
    @JvmStatic
    fun classify(repository: Repository, params: RequestParams, labels: List<String>, continuation: Continuation<Any?>): Any? {
        // The suspend call is wrapped in a lambda so it can start on the caller's continuation
        // without launching a new coroutine.
        val call: suspend () -> Any? = { repository.classify(params, labels) }
        // Unintercepted: the lambda starts on the current thread with no dispatcher switch, and a
        // result reached without suspending is returned directly.
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** The coroutine scope of the lifecycle owner the layout is attached to. */
    @JvmStatic
    fun lifecycleScopeOf(layout: ConstraintLayout): LifecycleCoroutineScope =
        layout.findViewTreeLifecycleOwner()!!.lifecycleScope
}
