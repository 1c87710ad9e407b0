// Stand-in for the RxJava role CompletableObserver, renamed into completable (not served): only the members this app's code names.
package completable

import subscriptions.SubscriptionHandle

interface CompletionObserver {
    fun onSubscribe(handle: SubscriptionHandle?)

    fun onError(error: Throwable)

    fun onComplete()
}
