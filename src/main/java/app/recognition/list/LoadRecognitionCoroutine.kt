/*
 * Wraps the loading of one stored recognition as a suspend function of a CoroutineScope, so it can
 * be passed as a coroutine block.
 */
package app.recognition.list

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the stored recognition [id] in [viewModel]. */
class LoadRecognitionCoroutine(
    val viewModel: RecognitionViewModel,
    val id: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope goes unused; each invocation performs one load of the stored id on the held view
     * model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load(id)
    }
}
