package app.dispatch

/** The billing client under the name the premium page's purchase button uses. */
typealias PurchaseManager = BillingRepository
