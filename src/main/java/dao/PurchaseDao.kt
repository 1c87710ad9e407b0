/*
 * Stores a batch of purchases in one transaction through the insertion adapter. Its database and
 * statements are lateinit and must be set before any call.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.android.billingclient.api.Purchase

/**
 * Access to purchase_table. LocalBillingDb_Impl wires the database and the statements.
 */
class PurchaseDao {
    lateinit var database: RoomDatabase
    lateinit var skuDetailsQueryCallback: SkuDetailsQueryCallback
    lateinit var databaseCallback: DatabaseCallback

    /** Deletes every stored purchase. */
    lateinit var clearStatement: SharedSQLiteStatement

    fun insert(purchases: List<Purchase>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // If one insert throws, the transaction is not marked successful and the whole batch
            // is rolled back.
            skuDetailsQueryCallback.insert(purchases)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
