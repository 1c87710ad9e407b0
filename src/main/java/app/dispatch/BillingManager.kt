package app.dispatch

/** The billing client under the name the SKU-details callback and the reconnect task use. */
typealias BillingManager = BillingRepository
