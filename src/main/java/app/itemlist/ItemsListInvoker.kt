package app.itemlist

import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerel.medical.app.application.AppServices
import com.sylerel.medical.app.application.MyApplication

/**
 * Click-handler lambdas for BaseItemListActivity.
 *
 * @param kind which handler to invoke (0-2 view clicks, 3 toast message, any other value alphabet letter)
 */
class ItemsListInvoker(
    private val fragment: BaseItemListActivity,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * Kinds 3 and above cast arg to String, so any other argument type throws ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> fragment.viewModel.onPrimaryAction()
            1 -> fragment.viewModel.onPrimaryAction()
            2 -> fragment.viewModel.onSecondaryAction()
            3 -> AppServices.showToast(MyApplication.shared, arg as String)
            else -> {
                // The letter is compared as a whole string with each index entry's Char, so only
                // one-character input can match.
                val letter = arg as String
                // "#" jumps to the top, any other letter to its first position in the index
                if (letter != "#") {
                    val index = fragment.listAdapter!!.alphabetIndex
                    val pair = (index.c as List<Pair<Char, Int>>).firstOrNull { it.first.toString() == letter }
                    // A letter missing from the index falls back to position 0, the same place "#"
                    // scrolls to.
                    val position = pair?.second ?: 0
                    (fragment.recyclerView!!.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 5)
                } else {
                    (fragment.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }
        }
    }
}
