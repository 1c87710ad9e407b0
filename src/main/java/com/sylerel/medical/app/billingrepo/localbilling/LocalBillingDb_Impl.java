/*
 * Room database holding the AugmentedSkuDetails, purchase_table and premium_info tables. Each DAO
 * getter builds its DAO on first call and caches it in a volatile field, using check, lock,
 * recheck so concurrent first calls share one instance. createOpenHelper gives the configured
 * SQLite factory a RoomOpenHelper carrying RoomOpenCallback. createInvalidationTracker registers
 * the same three tables so observers learn of writes. clearAllTables empties all three in one
 * transaction.
 */
package com.sylerel.medical.app.billingrepo.localbilling;

import dao.SkuDetailsQueryCallback;
import dao.DatabaseCallback;
import dao.PurchaseDao;
import dao.PremiumInfoDao;
import dao.RoomOpenCallback;
import dao.AugmentedSkuDetailsDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Volatile so a thread taking a getter's unlocked fast path sees a DAO only after it has been
     * fully built and assigned under the lock.
     */
    public volatile AugmentedSkuDetailsDao augmentedSkuDao;
    public volatile PremiumInfoDao premiumInfoDao;
    public volatile PurchaseDao purchaseDao;

    @Override // com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb
    public PremiumInfoDao getPremiumInfoDao() {
        PremiumInfoDao premiumInfoDao;
        if (this.premiumInfoDao != null) {
            return this.premiumInfoDao;
        }
        synchronized (this) {
            // Rechecked inside the lock because another thread may have created the DAO between
            // the first check and acquiring the monitor; without it a second DAO could be built
            // and replace the first.
            if (this.premiumInfoDao == null) {
                this.premiumInfoDao = new PremiumInfoDao(this);
            }
            premiumInfoDao = this.premiumInfoDao;
        }
        return premiumInfoDao;
    }

    @Override // com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb
    public AugmentedSkuDetailsDao getAugmentedSkuDao() {
        AugmentedSkuDetailsDao augmentedSkuDetailsDao;
        if (this.augmentedSkuDao != null) {
            return this.augmentedSkuDao;
        }
        synchronized (this) {
            if (this.augmentedSkuDao == null) {
                this.augmentedSkuDao = new AugmentedSkuDetailsDao(this);
            }
            augmentedSkuDetailsDao = this.augmentedSkuDao;
        }
        return augmentedSkuDetailsDao;
    }

    @Override // com.sylerel.medical.app.billingrepo.localbilling.LocalBillingDb
    public PurchaseDao getPurchaseDao() {
        PurchaseDao purchaseDao;
        if (this.purchaseDao != null) {
            return this.purchaseDao;
        }
        synchronized (this) {
            if (this.purchaseDao == null) {
                // The DAO is wired field by field on a local and only then stored into the
                // volatile field, so the unlocked fast path never returns a PurchaseDao whose
                // callbacks are still null.
                PurchaseDao purchaseDao2 = new PurchaseDao();
                purchaseDao2.database = this;
                purchaseDao2.skuDetailsQueryCallback = new SkuDetailsQueryCallback(this, 0);
                purchaseDao2.databaseCallback = new DatabaseCallback(this, 0);
                purchaseDao2.clearStatement = new DatabaseCallback(this, 1);
                this.purchaseDao = purchaseDao2;
            }
            purchaseDao = this.purchaseDao;
        }
        return purchaseDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed
        // in its builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs commit together; if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `AugmentedSkuDetails`");
            writableDatabase.execSQL("DELETE FROM `purchase_table`");
            writableDatabase.execSQL("DELETE FROM `premium_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file; the
            // cursor is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call was nested
            // in an outer transaction that is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "AugmentedSkuDetails", "purchase_table", "premium_info");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hash strings are the schema identity and legacy hashes Room compares with those
        // stored in the file when it opens it.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenCallback(this), "80e02389f226e914be5b6566c66c0304", "ce87f208b6679dad67ff42842a4ebd6e");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map passed in is not consulted.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them requires a provided type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(AugmentedSkuDetailsDao.class, Collections.emptyList());
        hashMap.put(PremiumInfoDao.class, Collections.emptyList());
        hashMap.put(PurchaseDao.class, Collections.emptyList());
        return hashMap;
    }
}
