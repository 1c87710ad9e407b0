// Stand-in for the RxJava role CompletableResumeNext (its error-mapper holder), renamed into app.transport.grpc (not served): only the members this app's code names.
package app.transport.grpc

class FallbackHolder {
    val fallback: Any? = null
}
