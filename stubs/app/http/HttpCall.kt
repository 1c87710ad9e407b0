// Stand-in for the OkHttp/Retrofit role Call, renamed into app.http (not served): only the members this app's code names.
package app.http

interface HttpCall
