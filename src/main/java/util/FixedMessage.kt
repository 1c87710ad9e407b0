/*
 * Implements () -> String so an instance can be passed where a lazy message lambda is expected; an
 * unknown kind such as 3 gives "billing: message 3".
 */
package util

/** A fixed log message, chosen by [kind] (9: the purchase sync starts). */
class FixedMessage(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        9 -> "processPurchases: rebuilding the local billing state"
        else -> "billing: message $kind"
    }
}
