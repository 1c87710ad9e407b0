/*
 * Launched as a coroutine block, it calls notifyAddedJob, which shows the toast that a link was
 * stored. The launching scope decides its thread and its cancellation.
 */
package app.preview

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block a link preview launches once its link is stored for watching later: it shows the
 * "added" toast.
 *
 * @param arity the block's arity (2: scope and continuation)
 * @param completion the continuation it was created with, null for a fresh block
 */
class PreviewLaunchJob(
    private val arity: Int,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notifyAddedJob()
    }
}
