// Stand-in for the RxJava role SequentialDisposable, renamed into slots (not served): only the members this app's code names.
package slots

import subscriptions.SubscriptionHandle

class ValueSlot {
    fun replace(handle: SubscriptionHandle?) {
    }
}
