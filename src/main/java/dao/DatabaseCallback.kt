/*
 * Supplies one of three DELETE statements to Room's deletion adapter, chosen by kind. Only kind 0
 * has a placeholder, which bind fills from the purchase token.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.billingclient.api.Purchase

/**
 * Delete statements of the billing DAOs, chosen by [kind]: 0 deletes one purchase (by token),
 * 1 clears purchase_table, 2 clears premium_info.
 */
class DatabaseCallback(database: RoomDatabase, private val kind: Int) : EntityDeletionOrUpdateAdapter<Purchase>(database) {

    /**
     * Any kind other than 0 or 1, such as the 2 used by PremiumInfoDao, clears premium_info.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `purchase_table` WHERE `purchaseToken` = ?"
        1 -> "DELETE FROM `purchase_table`"
        else -> "DELETE FROM `premium_info`"
    }

    override fun bind(statement: SupportSQLiteStatement, purchase: Purchase) {
        statement.bindString(1, purchase.purchaseToken)
    }
}
