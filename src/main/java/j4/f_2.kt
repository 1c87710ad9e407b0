/*
 * Passes a batch of Purchase objects to PurchaseDao.insert as one list; @JvmStatic lets Java call
 * f_2.m directly.
 */
package j4

import com.android.billingclient.api.Purchase
import dao.PurchaseDao

/** Purchase table helpers of the billing sync. */
object f_2 {
    /** Stores the purchases. */
    @JvmStatic
    fun m(purchaseDao: PurchaseDao, purchases: List<Purchase>) {
        purchaseDao.insert(purchases)
    }
}
