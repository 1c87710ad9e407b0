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
        fragment.viewModel.events.collect { event ->
            when (event) {
                is ServerResponseEvent -> {
                    val titles = ArrayList<Title>()
                    for (titleId in event.response.citations.orEmpty()) {
                        val title = RepoItems.getTitleById(titleId)
                        // -1 is RepoItems' "no such article".
                        if (title.id != -1) titles.add(title)
                    }
                    fragment.showResponse(event.response.body, titles)
                }
                is RewardedAdFailedEvent ->
                    Toast.makeText(fragment.requireContext(), event.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
