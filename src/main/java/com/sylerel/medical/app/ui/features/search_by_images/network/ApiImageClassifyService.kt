/*
 * Retrofit interface for the image-classify endpoint.
 */
package com.sylerel.medical.app.ui.features.search_by_images.network

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The image-classify service: names what a photo shows. The JSON answer is read as a
 * [ClassifyResponse]; it is returned raw so that it can be kept with the request.
 */
interface ApiImageClassifyService {
    /**
     * Sends a multipart POST to classify, with the image as a form part and query and languages
     * added to the URL; an answer outside 2xx throws.
     */
    @Multipart
    @POST("classify")
    suspend fun classify(
        @Part image: MultipartBody.Part,
        @Query("query") query: String,
        @Query("languages") languages: String
    ): ResponseBody
}
