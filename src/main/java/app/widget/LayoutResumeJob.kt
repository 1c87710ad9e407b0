/*
 * A suspend block whose only step asks AppLogger whether level 3 is loggable. It returns Unit
 * whatever the answer and changes nothing it holds.
 */
package app.widget

import app.core.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block a layout's lifecycle scope runs each time it is resumed (DependencyFactory, default
 * branch). It captures nothing, so the step has no state to act on.
 *
 * @param arity the block's arity (2: scope and continuation)
 * @param completion the continuation it was created with, null for a fresh block
 */
class LayoutResumeJob(
    private val arity: Int,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.isLoggable(3)
    }
}
