/*
 * Gives Room's insertion adapter the statement that writes a purchase row, and binds the
 * purchase's token, JSON and signature to its three placeholders.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.billingclient.api.Purchase

/**
 * Insertion adapter of [PurchaseDao] (kind 0): stores a purchase in purchase_table, replacing the
 * row with the same token.
 */
class SkuDetailsQueryCallback(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Purchase>(database) {

    /**
     * OR REPLACE means a purchase seen again overwrites its row, keyed by token.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `purchase_table` (`purchaseToken`,`originalJson`,`signature`) VALUES (?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, purchase: Purchase) {
        statement.bindString(1, purchase.purchaseToken)
        statement.bindString(2, purchase.originalJson)
        statement.bindString(3, purchase.signature)
    }
}
