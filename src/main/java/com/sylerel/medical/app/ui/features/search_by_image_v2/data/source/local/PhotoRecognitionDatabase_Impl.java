/*
 * Implements the photo-recognition database on Room's open-helper machinery. createOpenHelper
 * supplies the schema of three tables at version 1, creates them in a fresh file and checks them
 * column by column on every open. createInvalidationTracker registers the same tables for change
 * tracking, and photoRecognitionDao lazily builds the DAO against this instance. clearAllTables
 * empties the tables in one transaction and then compacts the file. The CREATE, DROP, DELETE,
 * tracker and validation code all name the same tables, so a table name changed in one place has
 * to change in all of them.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over three tables: photo_recognition, entity_classification and extra_info. The
 * DAO is built lazily, at most once per instance.
 */
public final class PhotoRecognitionDatabase_Impl extends PhotoRecognitionDatabase {
    /** Room checks this against the hash stored in the database when it opens it. */
    private static final String IDENTITY_HASH = "ee010d6b9f41fc216d600eea08b8131d";

    /**
     * Volatile, so a thread that reads the field without the lock sees a DAO that was fully built
     * inside the lock.
     */
    private volatile PhotoRecognitionDao photoRecognitionDao;

    @Override // PhotoRecognitionDatabase
    public PhotoRecognitionDao photoRecognitionDao() {
        // Fast path: once the field is set, the DAO is returned without taking the lock.
        if (this.photoRecognitionDao != null) {
            return this.photoRecognitionDao;
        }
        synchronized (this) {
            // Checked again inside the lock because two threads can both pass the first check;
            // only the first builds the DAO, so every caller gets the same instance.
            if (this.photoRecognitionDao == null) {
                this.photoRecognitionDao = new PhotoRecognitionDao(this);
            }
            return this.photoRecognitionDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Unless main-thread queries were allowed when the database was built, Room throws here on
        // the main thread, because the deletes and VACUUM below block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so if one statement throws, none of the
            // tables is emptied.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `photo_recognition`");
            writableDatabase.execSQL("DELETE FROM `entity_classification`");
            writableDatabase.execSQL("DELETE FROM `extra_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the logged pages back into
            // the main file; the cursor is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already had an outer
            // transaction open, endTransaction above did not end it, and the file is left
            // uncompacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are mapped, so observers can watch exactly these three
        // tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "photo_recognition", "entity_classification", "extra_info");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; a database file at another version goes through Room's migration
        // handling before validation.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // imagePath is NOT NULL, while source, resultData and errorMessage may be null;
                // failed stores a boolean as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `photo_recognition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `source` TEXT, `resultData` TEXT, `failed` INTEGER NOT NULL, `errorMessage` TEXT, `createdAt` INTEGER NOT NULL, `imagePath` TEXT NOT NULL)");
                // photoRecognitionId points to a photo_recognition row only by value: no foreign
                // key is declared, so a delete neither cascades nor is checked.
                db.execSQL("CREATE TABLE IF NOT EXISTS `entity_classification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoRecognitionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `entityId` INTEGER NOT NULL, `confidence` REAL NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT)");
                // photoRecognitionId is the primary key here, so each recognition has at most one
                // extra_info row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `extra_info` (`photoRecognitionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `label` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`photoRecognitionId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room's own table holds a single row with the identity hash; INSERT OR REPLACE
                // keeps it at one row if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it recreates the schema destructively, so every stored
                // recognition is lost; the callbacks are told after the drops.
                db.execSQL("DROP TABLE IF EXISTS `photo_recognition`");
                db.execSQL("DROP TABLE IF EXISTS `entity_classification`");
                db.execSQL("DROP TABLE IF EXISTS `extra_info`");
                // mCallbacks is null when the builder registered no callbacks, which is why each
                // loop here and below checks it first.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored and the invalidation tracker is set up on it
                // before any onOpen callback runs, so the callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Full-text-search sync triggers are dropped before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Primary-key position 1 marks the only key column and 0 marks a column outside
                // the key; notNull must match the NOT NULL in createAllTables.
                HashMap<String, TableInfo.Column> requests = new HashMap<>(8);
                requests.put("id", column("id", "INTEGER", true, 1));
                requests.put("query", column("query", "TEXT", true, 0));
                requests.put("source", column("source", "TEXT", false, 0));
                requests.put("resultData", column("resultData", "TEXT", false, 0));
                requests.put("failed", column("failed", "INTEGER", true, 0));
                requests.put("errorMessage", column("errorMessage", "TEXT", false, 0));
                requests.put("createdAt", column("createdAt", "INTEGER", true, 0));
                requests.put("imagePath", column("imagePath", "TEXT", true, 0));
                // Tables are checked in order and the first mismatch is returned, so a broken
                // photo_recognition hides any problem in the later tables.
                RoomOpenHelper.ValidationResult result = validate(db, "photo_recognition", requests);
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> entities = new HashMap<>(8);
                entities.put("id", column("id", "INTEGER", true, 1));
                entities.put("photoRecognitionId", column("photoRecognitionId", "INTEGER", true, 0));
                entities.put("name", column("name", "TEXT", true, 0));
                entities.put("nameEn", column("nameEn", "TEXT", true, 0));
                entities.put("entityId", column("entityId", "INTEGER", true, 0));
                entities.put("confidence", column("confidence", "REAL", true, 0));
                entities.put("description", column("description", "TEXT", true, 0));
                entities.put("imageUrl", column("imageUrl", "TEXT", false, 0));
                result = validate(db, "entity_classification", entities);
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> extraInfo = new HashMap<>(4);
                // Here photoRecognitionId has position 1, matching PRIMARY KEY(photoRecognitionId)
                // in the CREATE statement.
                extraInfo.put("photoRecognitionId", column("photoRecognitionId", "INTEGER", true, 1));
                extraInfo.put("value", column("value", "TEXT", true, 0));
                extraInfo.put("label", column("label", "TEXT", true, 0));
                extraInfo.put("enabled", column("enabled", "INTEGER", true, 0));
                return validate(db, "extra_info", extraInfo);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The same identity hash is passed as both the current and the legacy hash. The open
        // helper gets the configured name and RoomOpenHelper as its callback, so the create, open,
        // validate and migrate steps above run when the file is first opened.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Builds one expected column with no default value, marked as coming from an entity
     * definition.
     */
    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
    }

    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, HashMap<String, TableInfo.Column> columns) {
        // The expected table declares no foreign keys and no indices, matching the CREATE
        // statements.
        TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existing = TableInfo.read(db, table);
        // TableInfo.read reads the live table. On a mismatch the message gives the table name,
        // then the expected and the found layouts, as in extra_info followed by Expected and Found
        // blocks.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist for this schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO is listed with an empty list, so it needs no type converters from the builder.
        hashMap.put(PhotoRecognitionDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }
}
