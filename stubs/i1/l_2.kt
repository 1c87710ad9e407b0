// Stand-in for the obfuscated SDK class i1.l_2 (Play Billing AcknowledgePurchaseParams role merged with an Appodeal request; not served): only the members this app's code names.
package i1

class l_2(kind: Int, flag: Boolean) {
    @JvmField
    var c: Any? = null
}
