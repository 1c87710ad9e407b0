/*
 * Exposes one stored question as a flow that re-emits after changes and emits null once the
 * question is deleted. It also sends feedback through the repository.
 */
package app.qa.ui

import androidx.lifecycle.ViewModel
import app.qa.data.QARepository
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest
import entities.QaWithCitation
import kotlinx.coroutines.flow.Flow

/** View model of one stored question with its answer. */
class QADetailViewModel(private val repository: QARepository) : ViewModel() {

    fun question(id: Long): Flow<QaWithCitation?> = repository.question(id)

    suspend fun sendFeedback(request: FeedbackRequest) {
        repository.sendFeedback(request)
    }
}
