// Stand-in for the RxJava role SingleObserver/MaybeObserver, renamed into callback (not served): only the members this app's code names.
package callback

import slot.ValueSlot

interface AdapterCallback {
    fun onSubscribe(handle: ValueSlot?)

    fun onError(error: Throwable?)

    fun onSuccess(value: Any?)
}
