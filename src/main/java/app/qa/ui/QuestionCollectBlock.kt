/*
 * Runs as a suspend block for the add-question fragment. It collects the view model's events and
 * shows each answer with the dictionary articles it cites. A failed rewarded ad becomes a long
 * toast.
 */
package app.qa.ui

import android.widget.Toast
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.data.models.Title
import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the add-question screen's view-model events while the screen is started: an answer is
 * shown with the cited articles that exist in the dictionary.
 */
class QuestionCollectBlock(val fragment: QAFragmentAddQuestion) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect returns only when its coroutine is cancelled, so this block runs until the
        // started scope ends. Events are handled one at a time, in order.
        fragment.viewModel.events.collect { event ->
            when (event) {
                is ServerResponseEvent ->
                    fragment.showResponse(event.response.body, citedTitles(event.response.citations.orEmpty()))
                is RewardedAdFailedEvent ->
                    Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}

/** The cited articles that exist in the dictionary, their images as the app loads them. */
suspend fun citedTitles(ids: List<Int>): ArrayList<Title> = ids.map { RepoItems.getTitleById(it) }
    // -1 is RepoItems' "no such article".
    .filter { it.id != -1 }.mapTo(ArrayList()) { it.copy(image = with(RepoItems) { it.image?.getValidMainImage() }) }
