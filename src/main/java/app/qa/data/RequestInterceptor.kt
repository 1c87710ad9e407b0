/*
 * Rebuilds every request with an Accept: application/json header, replacing any Accept value
 * already set, and then passes it down the chain.
 */
package app.qa.data

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the Q&A service for JSON on every request. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
