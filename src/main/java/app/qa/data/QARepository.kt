/*
 * Asks questions through the API data source and stores each answer with its cited title ids in
 * the database. Reads come straight from the DAO's flows, which re-emit after each write.
 */
package app.qa.data

import app.network.ApiDataSource
import app.qa.model.QaWithCitation
import app.qa.model.Question
import app.qa.ui.QuestionResponse
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** Questions and answers: asked through the Q&A service and kept in the local database. */
class QARepository(
    private val dataSource: ApiDataSource,
    private val qaDao: QaDao,
    private val dispatcher: CoroutineDispatcher
) {
    val questions: Flow<List<QaWithCitation>>
        get() = qaDao.getAll()

    fun question(id: Long): Flow<QaWithCitation?> = qaDao.getById(id)

    /** Asks [text]; the answer is stored with its citations before it is returned. */
    suspend fun ask(text: String): QuestionResponse = withContext(dispatcher) {
        // If the service call throws, nothing is stored and the exception reaches the caller.
        val response = dataSource.ask(text)
        // The id 0 is not stored, because the DAO's insert assigns the id. A null citation list
        // stores no citation rows.
        qaDao.insert(
            Question(0, text, response.body, response.topic, response.taskId, System.currentTimeMillis()),
            response.citations.orEmpty()
        )
        response
    }

    suspend fun delete(item: QaWithCitation) {
        withContext(dispatcher) { qaDao.delete(item.question.id) }
    }

    suspend fun sendFeedback(request: FeedbackRequest) {
        dataSource.sendFeedback(request)
    }
}
