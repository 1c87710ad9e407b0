/*
 * The text is built when invoked. Any kind other than 1 gives the generic message; for example,
 * kind 0 with code 2 reads "billing request failed: response code 2".
 */
package app.dispatch

import billing.BillingResponse

/** Log text of a failed billing request (kind 1: the product details query). */
class SearchedBitmap(private val result: BillingResponse, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "querySkuDetails failed: response code ${result.responseCode}"
        else -> "billing request failed: response code ${result.responseCode}"
    }
}
