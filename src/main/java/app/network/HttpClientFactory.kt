/*
 * Builds a new OkHttpClient with default settings on every call.
 */
package app.network

import okhttp3.OkHttpClient

/** Makes the HTTP clients of the app's services. */
object HttpClientFactory {
    @JvmStatic
    fun create(): OkHttpClient = OkHttpClient()
}
