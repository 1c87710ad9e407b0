/*
 * Serves the reference database through a content provider. Each call fetches the shared database
 * adapter from AppServices, opens it and routes the URI by the code that the companion UriMatcher
 * assigns to it. Reads go mostly to AppDatabase query helpers. Favorites are an is_favorites flag
 * on the dictionary table: insert sets it and delete clears it. History rows are added by insert,
 * update changes nothing, and getType maps the same codes to list or item MIME types.
 */
package com.sylerel.medical.app.data.providers

import app.common.Strings
import app.core.AppLogger

import contracts.FavoritesContract
import contracts.HistoryContract

import storage.AppDatabase

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.sylerel.medical.app.application.AppServices

class RefContentProvider : ContentProvider() {
    /**
     * Only favorite/<id> (code 5) deletes. Nothing is removed: the row's is_favorites flag is set
     * to 0, and the count of rows that update touched is returned. Any other URI returns 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val db = AppServices.container().databaseHolder.getAdapter() as AppDatabase
        // The adapter is opened before db.database is read, because that property is dereferenced
        // with !! below.
        db.openDatabase()
        val matchedCode = uriMatcher.match(uri)
        when (matchedCode) {
            5 -> {
                // The last path segment must parse as an Int; a non-numeric id throws
                // NumberFormatException to the caller.
                val favId = uri.lastPathSegment!!.toInt()
                // The selector is built by Strings.appendInt from the id and the _id= prefix, and
                // it is passed with null selection arguments.
                val selector = Strings.appendInt(favId, "_id=")
                val data: ContentValues = ContentValues()
                data.put("is_favorites", 0)
                val database = db.database!!
                return database.update("dictionary", data, selector, null)
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * A simple switch based on the [UriMatcher].
     */
    override fun getType(uri: Uri): String {
        val matchedCode = uriMatcher.match(uri)
        when (matchedCode) {
            // Codes 14 and 15 have no named constant in this list but map to ITEMS_WATCH_LATER and
            // ITEMS_CATEGORIES. Code 10 has a MIME type here even though query has no branch for
            // it.
            1, 3, 4, 7, 12, 14, 15 -> return "vnd.android.cursor.dir/titles"
            2, 5, 6, 8, 9, 10 -> return "vnd.android.cursor.item/detail"
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
    }

    /**
     * For code 5 this sets is_favorites to 1 and returns the favorite's URI. For code 8 it records
     * a history visit. The values argument is ignored: the id always comes from the last path
     * segment.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val db = AppServices.container().databaseHolder.getAdapter() as AppDatabase
        db.openDatabase()
        val matchedCode = uriMatcher.match(uri)
        // The id is parsed before the match is checked, so any URI whose last segment is not a
        // number throws here.
        val favId = uri.lastPathSegment!!.toInt()
        when (matchedCode) {
            5 -> {
                val selector: String = Strings.appendInt(favId, "_id=")
                val data: ContentValues = ContentValues()
                data.put("is_favorites", 1)
                val database = db.database!!
                database.update("dictionary", data, selector, null)
                return ContentUris.withAppendedId(
                    FavoritesContract.CONTENT_URI,
                    favId.toLong()
                )
            }
            8 -> {
                val database = db.database!!
                // Only the newest history row is read (highest _id, LIMIT 1), so the loop below
                // runs at most once.
                var sql = String.format(
                    "SELECT %s, %s FROM %s ORDER BY %s DESC LIMIT 1",
                    "itemId", "_id", "history",
                    "_id"
                )
                var cursor = database.query(sql)

                try {
                    if (cursor.moveToFirst()) {
                        do {
                            val itemId = cursor.getInt(0)
                            // A repeat visit reuses the latest row. For example, if the newest row
                            // has itemId 7 and _id 30, a history_iem/7 insert returns the history
                            // URI ending in 30 and inserts nothing. Only back-to-back repeats are
                            // collapsed this way.
                            if (itemId == favId) {
                                return ContentUris.withAppendedId(
                                    HistoryContract.CONTENT_URI,
                                    cursor.getInt(1).toLong()
                                )
                            }
                        } while (cursor.moveToNext())
                    }
                } finally {
                    cursor.close()
                }

                var data = ContentValues()
                data.put("itemId", favId)
                // insert returns the new row id, or -1 when SQLite rejects the row, and that value
                // is appended to the returned URI as it is.
                val id = database.insert("history", null, data)
                return ContentUris.withAppendedId(HistoryContract.CONTENT_URI, id)
            }
            else -> return null // не смогли добавить - ошибка в параметрах
        }
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        // Every failure, including a bad numeric segment, is logged and turned into a null cursor
        // rather than thrown.
        try {
            var cursor: Cursor? = null
            val db = AppServices.container().databaseHolder.getAdapter() as AppDatabase
            db.openDatabase()
            val matchedCode = uriMatcher.match(uri)

            when (matchedCode) {
                6 -> cursor = db.queryDetailByUrl(uri.lastPathSegment)
                7 -> cursor = db.queryHistory()
                15 -> {
                    val categoryParam = uri.getQueryParameter("category_id")
                    // When category_id is missing, category 0 is queried; a non-numeric value
                    // throws and ends in the catch below.
                    val categoryId =
                        if (categoryParam != null) categoryParam.toInt() else 0
                    cursor = db.queryCategories(categoryId)
                }

                // The favorites filter is on only when the parameter is exactly "true"; any other
                // value, or no value, passes false.
                1, 4 -> cursor = db.queryFavorites("true" == uri.getQueryParameter("favorites"))
                2 -> {
                    val detailId = uri.lastPathSegment!!.toInt()
                    cursor = db.queryDetail(detailId)
                }

                5 -> {
                    val id = uri.lastPathSegment!!.toInt()
                    cursor = db.queryFavorite(id, projection)
                }

                // The two search flags are on whenever their parameter is present, whatever its
                // value; filter may be null.
                3 -> cursor = db.searchTitles(
                    uri.getQueryParameter("filter"),
                    uri.getQueryParameter("search_by_name") != null,
                    uri.getQueryParameter("search_by_fulltext") != null
                )

                9 -> {
                    val id = uri.lastPathSegment!!.toInt()
                    // The id has already been parsed to an Int, so only digits are joined into the
                    // SQL.
                    val sql = "SELECT  Content FROM blocks WHERE _id=" + id
                    val database = db.database!!
                    cursor = database.query(sql)
                }

                12 -> {
                    val imageId = uri.lastPathSegment!!.toInt()
                    cursor = db.queryImagesForItem(imageId)
                }

                14 -> cursor = db.queryWatchLater()
            }

            return cursor
        } catch (e: Exception) {
            AppLogger.logError("RefContentProvider", e) { "provider.query failed for $uri" }
            return null
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    companion object {
        private const val ITEMS_LIST = 1
        private const val ITEM_DETAIL = 2
        private const val ITEMS_SEARCH = 3
        private const val ITEMS_FAVORITES = 4
        private const val ITEM_FAVORITE = 5
        private const val ITEM_BY_URL = 6
        private const val ITEMS_HISTORY = 7

        // когда просмотр идет
        private const val ITEM_HISTORY = 8
        private const val BLOCK_CONTENT = 9
        private const val ITEM_TITLE = 10
        private const val ITEMS_WATCH_LATER = 14
        private const val ITEMS_CATEGORIES = 15
        private const val IMAGES_LIST = 12


        @JvmField
        val uriMatcher: UriMatcher

        init {
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            // The * wildcard matches exactly one path segment, which the handlers read back
            // through lastPathSegment.
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "titles", ITEMS_LIST)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "categories", ITEMS_CATEGORIES)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "detail/*", ITEM_DETAIL)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "title/*", ITEM_TITLE)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "detail_by_url/*", ITEM_BY_URL)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "search", ITEMS_SEARCH)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "favorites", ITEMS_FAVORITES)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "favorite/*", ITEM_FAVORITE)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "history", ITEMS_HISTORY)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "history_iem/*", ITEM_HISTORY)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "block_content/*", BLOCK_CONTENT)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "watch_later", ITEMS_WATCH_LATER)
            uriMatcher.addURI("com.jalnevo.dictionaries.dictionary7.base", "list_images4item/*", IMAGES_LIST)
        }
    }
}
