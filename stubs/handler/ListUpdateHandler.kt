// Stand-in for the RxJava role DisposableHelper, renamed into handler (not served): only the members this app's code names.
package handler

import slot.ValueSlot
import source.ListUpdateSource

object ListUpdateHandler {
    @JvmStatic
    fun attach(source: ListUpdateSource?, handle: ValueSlot?) {
    }
}
