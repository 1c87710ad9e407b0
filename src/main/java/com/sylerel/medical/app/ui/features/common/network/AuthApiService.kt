/*
 * Retrofit interface whose one call posts a FeedbackRequest as the request body.
 */
package com.sylerel.medical.app.ui.features.common.network

import retrofit2.http.Body
import retrofit2.http.POST

/** The Q&A service's account-side endpoints. */
interface AuthApiService {
    @POST("feedback")
    suspend fun sendFeedback(@Body request: FeedbackRequest)
}
