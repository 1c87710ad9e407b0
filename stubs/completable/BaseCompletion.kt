// Stand-in for the RxJava role CompletableSource, renamed into completable (not served): only the members this app's code names.
package completable

interface BaseCompletion {
    fun subscribe(observer: CompletionObserver)
}
