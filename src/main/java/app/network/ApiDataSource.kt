/*
 * Wraps the Q&A and feedback services in suspend calls that run on the given dispatcher, whatever
 * thread the caller is on.
 */
package app.network

import app.core.DependencyFactory
import app.qa.ui.QuestionResponse
import com.sylerel.medical.app.ui.features.common.network.AuthApiService
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest
import com.sylerel.medical.app.ui.features.qa_service.network.ApiQAService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The Q&A service at [baseUrl]; requests run on [dispatcher]. The Retrofit services are built on
 * first use.
 */
class ApiDataSource(private val dispatcher: CoroutineDispatcher, val baseUrl: String) {
    /**
     * Each service is made by DependencyFactory on first use and then kept; lazy is synchronized
     * by default, so concurrent first calls build it only once.
     */
    private val qaService: ApiQAService by lazy { DependencyFactory(this, 8).invoke() as ApiQAService }
    private val authService: AuthApiService by lazy { DependencyFactory(this, 7).invoke() as AuthApiService }

    suspend fun ask(question: String): QuestionResponse = withContext(dispatcher) {
        qaService.ask(question)
    }

    /**
     * Any result is discarded, and exceptions from the call are rethrown to the caller by
     * withContext.
     */
    suspend fun sendFeedback(request: FeedbackRequest) {
        withContext(dispatcher) { authService.sendFeedback(request) }
    }
}
