/*
 * Runs one of four lambda bodies chosen by kind, using target, payload and extra as the captured
 * values for that body. Each branch casts these values and p1 to its own types without checks, so
 * a lambda built with the wrong kind fails with ClassCastException only when invoked. Kind 0
 * restarts a delayed job on every call, kinds 1 and 2 pass their values on to helper functions and
 * return what those return, and any other kind sets up a drawer view.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import app.helpers.SuspendHelper
import app.itemlist.BaseItemListActivity
import app.itemlist.DrawerItemClickListener
import app.itemlist.ItemsListInvoker
import app.recognition.Repository
import app.recognition.RequestParams
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.a

/** Lambda body shared by several call sites; [kind] selects which one runs. */
class DispatchingLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Every kind other than 0, 1 and 2, including negative ones, takes the drawer branch.
        when (kind) {
            0 -> {
                val ref = target as Ref.ObjectRef<Job?>
                // Cancelling the previous job first means only the last call within 600 ms reaches
                // the invoker: calls at 0 ms and 400 ms cancel the first job during its delay, so
                // the invoker runs once, at about 1000 ms.
                ref.element?.cancel()
                val invoker = extra as ItemsListInvoker
                ref.element = (payload as LifecycleCoroutineScope).launch {
                    delay(600L)
                    // A null p1 fails here, inside the coroutine after the delay, so the error
                    // surfaces in the scope rather than at the call.
                    invoker.invoke(p1!!)
                }
                return Unit
            }
            1 -> {
                // Here p1 is the continuation of the suspending caller, and classify's result is
                // returned unchanged.
                val continuation = p1 as Continuation<Any?>
                val repository = target as Repository
                return SuspendHelper.classify(repository, payload as RequestParams, extra as List<String>, continuation)
            }
            2 -> {
                val tokenSource = target as CancellationTokenSource
                val deferred = payload as Deferred<Any?>
                val taskSource = extra as TaskCompletionSource<Any?>
                // A null p1 fails this cast.
                val error = p1 as Throwable
                return a(tokenSource, deferred, taskSource, error)
            }
            else -> {
                (p1 as MaterialDrawerSliderView).apply {
                    // The items come from target.
                    itemAdapter.a(target as ArrayList<IDrawerItem<*>>)
                    val listener = payload as BaseItemListActivity
                    DrawerItemClickListener(listener, 1).also { setOnDrawerItemClickListener(it) }
                    setHasStableIds(true)
                    setClickable(true)
                    h(listener.selectedMenuItemId, false)
                    // extra may be null because it is cast to a nullable Bundle.
                    setSavedInstance(extra as Bundle?)
                }
                return Unit
            }
        }
    }
}
