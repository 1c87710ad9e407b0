/*
 * Wraps Retrofit.Builder with chaining setters, and applies the optional call factory only when
 * build runs.
 */
package app.rest

import okhttp3.Call
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds a Retrofit instance. The HTTP client is set through [callFactory]; Retrofit makes its own
 * client when it is left null.
 */
class ServiceBuilder {
    private val builder = Retrofit.Builder()

    var callFactory: Call.Factory? = null

    fun baseUrl(baseUrl: String): ServiceBuilder {
        builder.baseUrl(baseUrl)
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): ServiceBuilder {
        builder.addConverterFactory(factory)
        return this
    }

    fun build(): Retrofit {
        // Read at build time, so callFactory may be set before or after the other setters.
        callFactory?.let { builder.callFactory(it) }
        return builder.build()
    }
}
