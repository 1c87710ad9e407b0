/*
 * Retrofit interface that POSTs the question as a form-encoded field named question to ask and
 * parses the reply as QuestionResponse.
 */
package com.sylerel.medical.app.ui.features.qa_service.network

import app.qa.ui.QuestionResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The Q&A service: answers a question, citing dictionary articles. */
interface ApiQAService {
    @FormUrlEncoded
    @POST("ask")
    suspend fun ask(@Field("question") question: String): QuestionResponse
}
