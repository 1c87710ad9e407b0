/*
 * Exposes the repository's question list, newest first and refreshed after writes, and deletes a
 * question together with its citations.
 */
package app.qa.ui

import androidx.lifecycle.ViewModel
import app.qa.data.QARepository
import entities.QaWithCitation
import kotlinx.coroutines.flow.Flow

/** View model of the list of asked questions. */
class QaState(private val repository: QARepository) : ViewModel() {
    val questions: Flow<List<QaWithCitation>> = repository.questions

    suspend fun delete(item: QaWithCitation) {
        repository.delete(item)
    }
}
