// Stand-in for the OkHttp/Retrofit role Response, renamed into app.http (not served): only the members this app's code names.
package app.http

interface HttpResponse
