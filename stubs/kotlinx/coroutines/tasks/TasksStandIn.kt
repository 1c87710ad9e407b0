// Stand-in for the kotlinx-coroutines-play-services obfuscated function kotlinx.coroutines.tasks.a (not in served 1.7.3): only the overload this app's code names.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.Deferred

fun a(
    cancellationTokenSource: CancellationTokenSource,
    deferred: Deferred<*>,
    taskCompletionSource: TaskCompletionSource<*>,
    throwable: Throwable
): Any? = Unit
