/*
 * A suspend block that removes one Q&A item through the shared state when it is launched.
 */
package app.qa.ui

import entities.QaWithCitation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes [item] through [state]; launched once the user has confirmed the deletion. */
class SubmitQaCoroutine(
    val state: QaState,
    val item: QaWithCitation,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from delete propagates to the coroutine that launched the block.
        state.delete(item)
    }
}
