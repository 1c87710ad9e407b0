/*
 * The nesting gives callers details.packageTitle.question and .topic, either of which may be null.
 */
package models

/**
 * A question and its topic, as shared from the Q&A detail screen.
 */
data class PurchasedPremium(val details: Details) {
    data class Details(val packageTitle: PackageTitle)

    data class PackageTitle(val question: String?, val topic: String?)
}
