// Stand-in for an OkHttp/Retrofit pending-call holder, renamed into app.http (not served): only the members this app's code names.
package app.http

interface PendingCall
