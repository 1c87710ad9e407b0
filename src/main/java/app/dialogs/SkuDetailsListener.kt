/*
 * The list is untyped (ArrayList<*>) and is null when no details came back.
 */
package app.dialogs

import billing.BillingResponse

/** Receives the answer of a product details query: the result and the details found. */
interface SkuDetailsListener {
    fun onSkuDetailsResponse(result: BillingResponse, skuDetailsList: ArrayList<*>?)
}
