// Stand-in for the OkHttp/Retrofit role Callback, renamed into app.http (not served): only the members this app's code names.
package app.http

interface ResponseCallback {
    fun onSessionEvent(session: HttpCall, event: HttpResponse)

    fun onSessionError(session: HttpCall, error: Throwable)
}
