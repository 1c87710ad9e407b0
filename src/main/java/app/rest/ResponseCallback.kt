/*
 * Exactly one of the two methods is called for each enqueued call.
 */
package app.rest

/** Receives the outcome of an [ApiCall]: a response, or the failure that prevented one. */
interface ResponseCallback {
    fun onResponse(call: ApiCall, response: ApiResponse)

    fun onFailure(call: ApiCall, t: Throwable)
}
