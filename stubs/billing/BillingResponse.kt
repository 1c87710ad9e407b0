// Stand-in for the Play Billing role BillingResult, renamed into billing (not served): only the members this app's code names.
package billing

interface BillingResponse {
    val responseCode: Int
}
