// Stand-in for a merged SDK class in relays (RxJava CompletableResumeNext's inner observer and Unity SCAR SignalsStorage roles; not served): only the members this app's code names.
package relays

import completable.CompletionObserver
import subscriptions.SubscriptionHandle
import java.util.concurrent.ConcurrentHashMap

class Relay(parent: CompletionObserver, kind: Int) : CompletionObserver {
    val store: ConcurrentHashMap<String?, Any?> = ConcurrentHashMap()

    override fun onSubscribe(handle: SubscriptionHandle?) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onComplete() {
    }
}
