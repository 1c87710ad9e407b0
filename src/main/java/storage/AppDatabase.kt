/*
 * Keeps two lazily opened SQLite handles, the main dictionary and the full-text index, and
 * installs each by unzipping a bundled asset over its file, recording the installed version in
 * private preferences. A caller checks isBaseInstallOrUpgradeNeeded or isFtsInstallOrUpgradeNeeded
 * and runs copyDatabase or installOrUpgradeFts. The query methods then open the main handle on
 * demand through db(). Handle changes go through @Synchronized methods of the one instance from
 * getInstance, so a copy closes handles before the file is swapped. Every query returns an open
 * Cursor for the caller to close; only firstInt and the full-text lookup close their own.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.compat.ValueSupplier
import app.core.ErrorMessageMapper
import app.core.AppLogger
import io.requery.android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * The dictionary database and its optional full-text database, both installed from zipped assets
 * ("dictionary.db.zip", "dictionary_fts.db.zip") into the app's database folder.
 *
 * Tables read and written here:
 * - dictionary(_id, name, url, image, category, type, me, is_favorites)
 * - history(_id, itemId), watchLater(Id), blocks(_id, Content)
 * - linksInfo(_id, LinkUrl, Type, Abstract, MainImage, ExternalUrl), videoToLink(linkId)
 * - categories(_id, name, parentId), images(_id, itemId, url)
 * - in the full-text database: fulltext(rowid = dictionary._id) searched with MATCH
 */
class AppDatabase private constructor(private val context: Context) {

    /**
     * Null until openDatabase runs and again after close or copyDatabase; only this class assigns
     * it.
     */
    @Volatile
    var database: SQLiteDatabase? = null
        private set

    @Volatile
    var fulltextDatabase: SQLiteDatabase? = null
        private set

    /** The main database, opened on first access. */
    val sqLiteDatabase: SQLiteDatabase?
        get() = database ?: run {
            openDatabase()
            database
        }

    /**
     * Holds the installed version of each database under KEY_DATABASE_VERSION and
     * KEY_FULLTEXT_VERSION.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Resolved on every access from the app's database folder, so it always matches the file
     * copyDatabase writes.
     */
    private val databaseFile: File
        get() = context.getDatabasePath(DATABASE_NAME)

    private val fulltextFile: File
        get() = context.getDatabasePath(FULLTEXT_NAME)

    /**
     * The lock plus the null check let concurrent first callers share one handle; the file is
     * opened read-write without a create flag, so it is expected to exist already from a copy.
     */
    @Synchronized
    fun openDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openDatabase(
                databaseFile.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
            )
        }
    }

    /**
     * Same as openDatabase, under another name.
     */
    fun ensureOpen() = openDatabase()

    @Synchronized
    fun openFulltextDatabase() {
        if (fulltextDatabase == null) {
            fulltextDatabase = SQLiteDatabase.openDatabase(
                fulltextFile.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
            )
        }
    }

    @Synchronized
    fun close() {
        // Each close has its own try, so a failure on the main handle still lets the full-text one
        // close, and both fields are cleared either way so the next access reopens.
        try {
            database?.close()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e) { ValueSupplier(14).invoke() as String }
        }
        database = null
        try {
            fulltextDatabase?.close()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e) { ValueSupplier(15).invoke() as String }
        }
        fulltextDatabase = null
    }

    /** Replaces the dictionary database with the bundled one. */
    @Synchronized
    fun copyDatabase(ctx: Context) {
        // close() drops both handles, the full-text one too, so no open handle points at the file
        // being replaced; the main handle is reopened only by the next query.
        close()
        copyFromZipFile(ctx, "$DATABASE_NAME.zip", databaseFile)
        // Reached only when the copy succeeded, because copyFromZipFile rethrows; after a failure
        // the stored version stays old and isBaseInstallOrUpgradeNeeded keeps returning true.
        prefs.edit().putInt(KEY_DATABASE_VERSION, DATABASE_VERSION).apply()
    }

    /** Replaces the full-text database with the bundled one. */
    @Synchronized
    fun copyFulltext(ctx: Context) {
        // Only the full-text handle is closed; the main database stays open during this copy.
        try {
            fulltextDatabase?.close()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e) { ValueSupplier(15).invoke() as String }
        }
        fulltextDatabase = null
        copyFromZipFile(ctx, "$FULLTEXT_NAME.zip", fulltextFile)
        prefs.edit().putInt(KEY_FULLTEXT_VERSION, DATABASE_VERSION).apply()
    }

    /**
     * Unpacks the first entry of the zipped asset into a temporary file beside [target], then
     * renames it, so a failed copy leaves no half-written database behind.
     */
    private fun copyFromZipFile(ctx: Context, assetName: String, target: File) {
        // The database folder may not exist yet on a fresh install, and the temporary file is
        // created inside it.
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".tmp")
        try {
            // Only the first entry of the archive is copied; an archive with no entries fails with
            // IOException before any file is written.
            ZipInputStream(ctx.assets.open(assetName)).use { zip ->
                zip.nextEntry ?: throw java.io.IOException("empty archive $assetName")
                FileOutputStream(temp).use { out ->
                    val buffer = ByteArray(ValueSupplier(20).invoke() as Int)
                    // read returns -1 at the end of the entry, which ends the loop; each chunk
                    // writes only the bytes actually read.
                    while (true) {
                        val read = zip.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                    }
                }
            }
            // The old file is removed first and both steps are checked, so a failed delete or
            // rename surfaces as an IOException.
            if (target.exists() && !target.delete()) {
                throw java.io.IOException("cannot replace $target")
            }
            if (!temp.renameTo(target)) {
                throw java.io.IOException("cannot rename $temp")
            }
        } catch (e: Exception) {
            // Every failure is logged, the partial temp file is removed, and the exception is
            // rethrown so callers such as installOrUpgradeFts see it.
            AppLogger.logError(TAG, e) { ValueSupplier(18).invoke() as String }
            if (temp.exists() && !temp.delete()) {
                AppLogger.logError(TAG, e) { ValueSupplier(19).invoke() as String + temp }
            }
            throw e
        }
    }

    /**
     * The version is 0 when nothing was stored: on a first install 0 < 1 gives true, and after
     * copyDatabase stores 1 it gives false until DATABASE_VERSION is raised.
     */
    fun isBaseInstallOrUpgradeNeeded(): Boolean =
        !databaseFile.exists() || prefs.getInt(KEY_DATABASE_VERSION, 0) < DATABASE_VERSION

    /**
     * Only checks that the file exists; isFtsInstallOrUpgradeNeeded adds the version test.
     */
    fun isFtsInstallNeeded(): Boolean = !fulltextFile.exists()

    fun isFtsInstallOrUpgradeNeeded(): Boolean =
        isFtsInstallNeeded() || prefs.getInt(KEY_FULLTEXT_VERSION, 0) < DATABASE_VERSION

    /** Copies and opens the full-text database; a failure ends the flow with [FtsInstallStatus.Failed]. */
    fun installOrUpgradeFts(): Flow<FtsInstallStatus> = flow {
        // A cold flow: the copy runs again for each collector, as blocking file I/O in the
        // collector's context.
        emit(FtsInstallStatus.Started)
        val result = try {
            copyFulltext(context)
            openFulltextDatabase()
            FtsInstallStatus.Done
        } catch (e: Exception) {
            // The exception is turned into a value, so the flow always completes normally; a
            // failure with no message reports its class name, e.g. "IOException".
            FtsInstallStatus.Failed(e.message ?: e.javaClass.simpleName)
        }
        emit(result)
    }

    /**
     * Opens the main handle if needed, so every query below works before any explicit open.
     */
    private fun db(): SQLiteDatabase {
        openDatabase()
        return database!!
    }

    /**
     * Matches on the me column, not _id; the columns come back in TITLE_COLUMNS order.
     */
    fun titleByEntityId(me: Int): Cursor =
        db().query("SELECT $TITLE_COLUMNS FROM dictionary WHERE me=?", arrayOf<Any?>(me))

    fun titleById(id: Int): Cursor =
        db().query("SELECT $TITLE_COLUMNS FROM dictionary WHERE _id=?", arrayOf<Any?>(id))

    fun titleByName(name: String): Cursor =
        db().query("SELECT $TITLE_COLUMNS FROM dictionary WHERE name=?", arrayOf<Any?>(name))

    /**
     * Oldest visit first; addHistory inserts a row on every call, so an article visited twice
     * appears twice.
     */
    fun getHistoryUrls(): Cursor =
        db().query("SELECT d.url FROM history h JOIN dictionary d ON d._id=h.itemId ORDER BY h._id")

    fun getFavoritesUrls(): Cursor =
        db().query("SELECT url FROM dictionary WHERE is_favorites=1 ORDER BY name")

    /**
     * Same query as queryWatchLater, typed non-null.
     */
    fun getWatchLaterList(): Cursor = db().query(WATCH_LATER_QUERY)

    fun queryWatchLater(): Cursor? = db().query(WATCH_LATER_QUERY)

    /** Adds the article with this url to the history; an unknown url adds nothing. */
    fun addHistory(url: String) {
        // firstInt gives null for an unknown url, and the method returns without inserting.
        val itemId = firstInt("SELECT _id FROM dictionary WHERE url=?", url) ?: return
        val values = ContentValues()
        values.put("itemId", itemId)
        db().insert("history", null, values)
    }

    /** Marks the article with this url as a favourite. */
    fun insertFavorite(favorite: FavoriteInsert) {
        val values = ContentValues()
        values.put("is_favorites", 1)
        db().update("dictionary", values, "url=?", arrayOf(favorite.url))
    }

    /** Adds the link with this url to watch later unless it is there already. */
    fun addWatchLater(url: String) {
        // An unknown link url returns without change; a link already listed is not inserted a
        // second time.
        val linkId = firstInt("SELECT _id FROM linksInfo WHERE LinkUrl=?", url) ?: return
        if (firstInt("SELECT Id FROM watchLater WHERE Id=?", linkId) == null) {
            val values = ContentValues()
            values.put("Id", linkId)
            db().insert("watchLater", null, values)
        }
    }

    /** Removes the link from watch later if it is there, otherwise adds it. */
    fun toggleWatchLater(id: Int) {
        val database = db()
        // delete returns the number of rows removed: for id 5 already listed it returns 1 and the
        // link is dropped, and for an unlisted id it returns 0 and the id is inserted; the id is
        // not checked against linksInfo.
        if (database.delete("watchLater", "Id=?", arrayOf<Any?>(id)) == 0) {
            val values = ContentValues()
            values.put("Id", id)
            database.insert("watchLater", null, values)
        }
    }

    /** [url] is a link's LinkUrl or its "x-data://" ExternalUrl (the id of a "read later" link). */
    fun toggleWatchLater(url: String) {
        // The url is matched against either column. Unlike addWatchLater, an unknown url throws
        // IllegalArgumentException; when several links match, the first row found is used.
        val linkId = firstInt("SELECT _id FROM linksInfo WHERE ? IN (LinkUrl, ExternalUrl)", url)
            ?: throw IllegalArgumentException("unknown link $url")
        toggleWatchLater(linkId)
    }

    fun queryDetail(id: Int): Cursor? =
        db().query("SELECT * FROM dictionary WHERE _id=?", arrayOf<Any?>(id))

    /**
     * A null url binds as NULL, and url=NULL is never true in SQL, so the cursor comes back empty.
     */
    fun queryDetailByUrl(url: String?): Cursor? =
        db().query("SELECT * FROM dictionary WHERE url=?", arrayOf<Any?>(url))

    /**
     * The history row id is aliased as _id, which CursorAdapter needs, and the article id comes
     * separately as itemId; the newest visit is first.
     */
    fun queryHistory(): Cursor? =
        db().query(
            "SELECT h._id AS _id, d._id AS itemId, d.name, d.image, d.category, d.type, d.is_favorites" +
                " FROM history h JOIN dictionary d ON d._id=h.itemId ORDER BY h._id DESC"
        )

    /**
     * Only the direct children of parentId, sorted by name.
     */
    fun queryCategories(parentId: Int): Cursor? =
        db().query("SELECT _id, name FROM categories WHERE parentId=? ORDER BY name", arrayOf<Any?>(parentId))

    /** The titles of a category and of its sub-categories. */
    fun queryCategoryTitles(categoryId: Int): Cursor? =
        db().query(
            "SELECT $LIST_COLUMNS FROM dictionary WHERE category=? OR category IN" +
                " (SELECT _id FROM categories WHERE parentId=?) ORDER BY name", arrayOf<Any?>(categoryId, categoryId)
        )

    /** All titles, or only the favourites when [favorites] is true. */
    fun queryFavorites(favorites: Boolean): Cursor? =
        if (favorites) {
            // Despite the method name, this false branch lists every title.
            db().query("SELECT $LIST_COLUMNS FROM dictionary WHERE is_favorites=1 ORDER BY name")
        } else {
            db().query("SELECT $LIST_COLUMNS FROM dictionary ORDER BY name")
        }

    /**
     * The favourite row with this id, or an empty cursor when it is no favourite. Projection
     * entries must be plain column names.
     */
    fun queryFavorite(id: Int, projection: Array<String>?): Cursor? {
        // A null or empty projection selects every column.
        val columns = if (projection.isNullOrEmpty()) {
            "*"
        } else {
            // Column names cannot be bound as ? parameters, so each one must be a bare identifier
            // before it is joined into the SQL: "_id" passes, while "name desc" or "count(*)"
            // throws IllegalArgumentException.
            projection.forEach {
                require(COLUMN_NAME.matches(it)) { "bad column $it" }
            }
            projection.joinToString(",")
        }
        // The id and the favourite flag are both in the WHERE clause, so a row that is no
        // favourite gives an empty cursor rather than an error.
        return db().query(
            "SELECT $columns FROM dictionary WHERE _id=? AND is_favorites=1", arrayOf<Any?>(id)
        )
    }

    /**
     * Titles whose name starts with [filter] and, with [byFulltext], titles whose text matches it
     * in the full-text database. Without a filter every title is listed.
     */
    fun searchTitles(filter: String?, byName: Boolean, byFulltext: Boolean): Cursor? {
        // A null or empty filter returns every title, whatever the flags.
        if (filter.isNullOrEmpty()) return queryFavorites(false)
        val parts = ArrayList<String>()
        val args = ArrayList<Any?>()
        // The name part also runs when neither flag is set, so the query always has at least one
        // part.
        if (byName || !byFulltext) {
            parts.add("SELECT $LIST_COLUMNS FROM dictionary WHERE name LIKE ?")
            // LIKE matches the filter as a prefix, and any % or _ typed in the filter acts as a
            // wildcard too.
            args.add("$filter%")
        }
        if (byFulltext) {
            openFulltextDatabase()
            val ids = ArrayList<Int>()
            // The filter goes through ErrorMessageMapper(0) before it is bound as the MATCH
            // argument; all matching row ids are read into memory and the cursor is closed.
            fulltextDatabase!!.query("SELECT rowid FROM fulltext WHERE fulltext MATCH ?", arrayOf<Any?>(ErrorMessageMapper(0).invoke(filter)))
                .use { cursor ->
                    while (cursor.moveToNext()) ids.add(cursor.getInt(0))
                }
            // One ? per id is added; with no ids the clause is "IN ()", which SQLite accepts and
            // which matches nothing.
            parts.add(
                "SELECT $LIST_COLUMNS FROM dictionary WHERE _id IN (" +
                    ids.joinToString(",") { "?" } + ")"
            )
            args.addAll(ids)
        }
        // UNION removes rows found by both parts, and ORDER BY sorts the combined result. For
        // filter "hea" with both flags the SQL is the LIKE part, UNION, then _id IN (?,?) with
        // args "hea%", 3, 9.
        return db().query(parts.joinToString(" UNION ") + " ORDER BY name", args.toTypedArray())
    }

    fun queryImagesForItem(itemId: Int): Cursor? =
        db().query("SELECT _id, itemId, url FROM images WHERE itemId=? ORDER BY _id", arrayOf<Any?>(itemId))

    /**
     * Reads the first column of the first row, or null when there are no rows; use closes the
     * cursor either way.
     */
    private fun firstInt(sql: String, arg: Any?): Int? =
        db().query(sql, arrayOf(arg)).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else null
        }

    companion object {
        private const val TAG = "AppDatabase"
        private const val DATABASE_NAME = "dictionary.db"
        private const val FULLTEXT_NAME = "dictionary_fts.db"

        /** Version of the bundled databases; a lower installed version asks for an upgrade. */
        private const val DATABASE_VERSION = 1
        private const val PREFS_NAME = "com.jalnevo.dictionaries.dictionary7.settings.database"
        private const val KEY_DATABASE_VERSION = "databaseVersion"
        private const val KEY_FULLTEXT_VERSION = "fulltextVersion"

        /** Column order read by RepoItems: id, name, image, category, type. */
        private const val TITLE_COLUMNS = "_id, name, image, category, type"
        /**
         * TITLE_COLUMNS plus is_favorites, for the list queries.
         */
        private const val LIST_COLUMNS = "_id, name, image, category, type, is_favorites"
        /**
         * The link id is aliased as _id for cursor adapters; rows are ordered by link url.
         */
        private const val WATCH_LATER_QUERY =
            "SELECT l._id AS _id, l.LinkUrl, l.Type, l.Abstract, l.MainImage, l.ExternalUrl" +
                " FROM watchLater w JOIN linksInfo l ON l._id=w.Id ORDER BY l.LinkUrl"
        /**
         * A letter or underscore followed by letters, digits or underscores.
         */
        private val COLUMN_NAME = Regex("[A-Za-z_][A-Za-z0-9_]*")

        @Volatile
        private var instance: AppDatabase? = null

        /** The one instance for the application context (a new application gets its own). */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            val appContext = context.applicationContext
            // The fast path reads without the lock; under the lock the check is repeated, so two
            // threads racing with the same context build only one instance. The === test compares
            // context identity, not equality.
            return instance?.takeIf { it.context === appContext } ?: synchronized(this) {
                instance?.takeIf { it.context === appContext }
                    ?: AppDatabase(appContext).also { instance = it }
            }
        }

        @JvmStatic
        fun databaseName(): String = DATABASE_NAME
    }
}
