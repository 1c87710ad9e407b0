/*
 * Adapts a Retrofit call of any body type to a ResponseCallback, wrapping each response as an
 * ApiResponse.
 */
package app.rest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A Retrofit call whose outcome goes to a [ResponseCallback]. */
class ApiCall(private val call: Call<*>) {

    fun enqueue(callback: ResponseCallback) {
        // The unchecked cast lets one untyped callback serve a call of any body type.
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                callback.onResponse(this@ApiCall, ApiResponse(response.raw(), response.body()))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // this@ApiCall passes the wrapper rather than Retrofit's own call.
                callback.onFailure(this@ApiCall, t)
            }
        })
    }
}
