/*
 * Only the size goes into the text, computed when invoke runs; any kind other than 0 gives the
 * queued text.
 */
package app.dispatch

/** Log text about the purchase set: 0 when the sync processes it, 1 when it is queued. */
class PurchasesMessage(private val purchases: Collection<*>, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "processPurchases: ${purchases.size} purchase(s) to process"
        else -> "processPurchases: ${purchases.size} purchase(s) queued"
    }
}
