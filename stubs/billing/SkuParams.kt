// Stand-in for the Play Billing role SkuDetailsParams, renamed into billing (not served): only the members this app's code names.
package billing

class SkuParams {
    var skuType: String? = null
    var skuList: List<String>? = null
}
