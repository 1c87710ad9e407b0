/*
 * Room's implementation of the Q&A database. It creates and validates the two tables at schema
 * version 1 and builds the DAO once per instance. It also tells Room which tables to watch, so the
 * DAO's flows re-query after writes. The table definitions, the stored hash and the validation
 * columns must change together, or Room refuses to open the file.
 */
package app.qa.data;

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
 * Room database over two tables: questions and citations. The DAO is built lazily, at most once
 * per instance.
 */
public final class QADatabaseProvider_Impl extends QADatabaseProvider {
    /** Room checks this against the hash stored in the database when it opens it. */
    private static final String IDENTITY_HASH = "cd568e21f7b2adccfc8c90c67673e4d1";

    /**
     * volatile so that a DAO built under the lock is seen by threads that read it without the
     * lock.
     */
    private volatile QaDao qaDao;

    @Override // app.qa.data.QADatabaseProvider
    public QaDao qaDao() {
        if (this.qaDao != null) {
            return this.qaDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO after the
            // first check.
            if (this.qaDao == null) {
                this.qaDao = new QaDao(this);
            }
            return this.qaDao;
        }
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The deletes and VACUUM block, so Room throws if this is called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so a failure leaves both tables as they were.
            // With no foreign key between the tables, their order does not matter.
            writableDatabase.execSQL("DELETE FROM `questions`");
            writableDatabase.execSQL("DELETE FROM `citations`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction always ends and commits only if setTransactionSuccessful was
            // reached; the checkpoint then moves the write-ahead log into the main file.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views. The tracked names must match those QaDao passes to its
        // flows, or those flows never re-query.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "questions", "citations");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate for schema version 1; Room calls back into it to create, drop, validate and
        // open the tables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Types and nullability must match onValidateSchema: description and date are NOT
                // NULL, while summary, topic and taskId may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `summary` TEXT, `topic` TEXT, `taskId` TEXT, `date` INTEGER NOT NULL)");
                // No foreign key ties questionId to questions.id, so QaDao.delete removes a
                // question's citations itself.
                db.execSQL("CREATE TABLE IF NOT EXISTS `citations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `titleId` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash, which Room compares with IDENTITY_HASH on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `questions`");
                db.execSQL("DROP TABLE IF EXISTS `citations`");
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
                // The handle is stored and the invalidation tracker started before any callback
                // runs, so a callback that queries or observes has a working tracker.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns; TableInfo.Column takes the name, the type, a not-null flag,
                // the primary-key position (0 means not part of the key) and a default value.
                HashMap<String, TableInfo.Column> questions = new HashMap<>(6);
                questions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                questions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                questions.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                questions.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                questions.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                questions.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                RoomOpenHelper.ValidationResult result = validate(db, "questions", questions);
                // Only the first failing table is reported; citations is checked only once
                // questions matches.
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> citations = new HashMap<>(3);
                citations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                citations.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                citations.put("titleId", new TableInfo.Column("titleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                return validate(db, "citations", citations);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Compares the expected table, with no foreign keys or indices, against what the open database
     * holds. Any difference in a column, key or index makes the result invalid.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, HashMap<String, TableInfo.Column> columns) {
        TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo existing = TableInfo.read(db, table);
        // For example, if summary were NOT NULL on disk, its notNull flag would differ, equals
        // would fail, and the message would carry both descriptions.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Version 1 has no automatic migrations, so none are returned and no specs are required.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(QaDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }
}
