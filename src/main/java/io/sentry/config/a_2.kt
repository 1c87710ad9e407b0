/*
 * Forwards SKU writes to AugmentedSkuDetailsDao: p records only the purchasable flag for a SKU id,
 * o stores a whole SkuDetails; @JvmStatic lets Java call both as a_2.p and a_2.o without naming
 * the companion.
 */
package io.sentry.config

import com.android.billingclient.api.SkuDetails
import dao.AugmentedSkuDetailsDao

/** SKU table helpers of the billing sync. */
open class a_2 {
    companion object {
        /** Sets whether the SKU can be bought. */
        @JvmStatic
        fun p(skuDetailsDao: AugmentedSkuDetailsDao, sku: String, canPurchase: Boolean) {
            skuDetailsDao.insertOrUpdate(sku, canPurchase)
        }

        /** Stores the SKU's details. */
        @JvmStatic
        fun o(skuDetailsDao: AugmentedSkuDetailsDao, details: SkuDetails) {
            skuDetailsDao.insertOrUpdate(details)
        }
    }
}
