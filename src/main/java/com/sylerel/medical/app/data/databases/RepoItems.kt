/*
 * Reads titles, link records and video links from the app database, and writes history, favorite
 * and watch-later entries. Each call gets the database through getDb or AppDatabase.getInstance,
 * and the object keeps no state of its own. Title lookups return a placeholder Title with id -1
 * when no row matches or the query throws, and failures go to crash reporting through logError.
 * Methods that return a Cursor pass it to the caller, while the getLinkInfo row mappers read a
 * cursor the caller has already positioned. Most suspend methods run the database call on the IO
 * dispatcher and then invoke their callbacks on the caller's context.
 */
package com.sylerel.medical.app.data.databases

import app.core.AppLogger
import language.LangUtils
import app.preview.LinkInfo
import app.preview.LinkType
import storage.AppDatabase
import storage.FavoriteInsert
import storage.FtsInstallStatus
import storage.LogInputStream

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.data.models.CategoryInfo
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.data.models.Title
import com.sylerel.medical.app.data.models.VideoInfo

import android.database.Cursor
import android.text.TextUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import okhttp3.internal.toImmutableList

object RepoItems {
    /**
     * The cast assumes the provider yields an AppDatabase; any other type throws
     * ClassCastException to the caller.
     */
    fun getDb(): AppDatabase = MyApplication.getInstance()
        .dbProvider.get() as AppDatabase

    suspend fun getTitleByEntityId(me: Int): Title {
        // This fallback is returned when the cursor is empty or anything throws. The id -1 marks
        // it as not found, and the text carries the requested me value.
        var title = Title(-1, "not find item by me: " + me, "", 0, null, 0)

        try {
            getDb().titleByEntityId(me).use { cursor ->
                if (cursor.moveToFirst()) {
                    // Columns are read by position: 0 id, 1 name, 2 image, 3 category, 4 type. A
                    // null name makes !! throw, and the catch below turns that into the fallback.
                    title = Title(cursor.getInt(0),
                        cursor.getString(1)!!,
                        image = cursor.getString(2), category = cursor.getInt(3), type = cursor.getInt(4), me = me)
                }
            }
        } catch (t: Throwable) {
            t.logError("RepoItems.getTitleByEntityId is error")
        }

        return title
    }

    suspend fun getTitleById(titleId: Int): Title {
        var title = Title(-1, "not find title for: " + titleId, "", 0, null, 0)
        try {
            val db = getDb()
            // Only the query runs on IO. The cursor is then read on the calling context and closed
            // by use.
            withContext(Dispatchers.IO) {
                db.titleById(titleId)
            }.use { cursor ->
                if (cursor.moveToFirst()) {
                    // The requested titleId is used instead of column 0, so the returned id always
                    // equals the argument.
                    title = Title(titleId,
                        cursor.getString(1)!!,
                        image = cursor.getString(2), category = cursor.getInt(3), type = cursor.getInt(4))
                }
            }
        } catch (t: Throwable) {
            t.logError("RepoItems.getTitleById is error")
        }

        return title
    }

    suspend fun getTitleByName(name: String): Title {
        var title = Title(-1, "not find item by name: " + name, "", 0, null, 0)
        try {
            val db = getDb()
            withContext(Dispatchers.IO) {
                db.titleByName(name)
            }.use { cursor ->
                if (cursor.moveToFirst()) {
                    title = Title(cursor.getInt(0),
                        cursor.getString(1)!!,
                        image = cursor.getString(2), category = cursor.getInt(3), type = cursor.getInt(4))
                }
            }

        } catch (t: Throwable) {
            t.logError("RepoItems.getTitleByName is error")
        }
        return title
    }

    fun getListVideoLinks(id: Int): List<VideoInfo> {
        val list = ArrayList<VideoInfo>()
        val db = getDb()
        // video rows are stored with their rowid shifted by a fixed delta
        val query = "select LinkUrl, Abstract, MainImage,   ExternalUrl\nfrom videoToLink v\ninner join linksInfo l on l._id=v.linkId\nwhere rowid=" + (3123144 + id)
        // Any exception from the query gives a null cursor, so the method returns an empty list
        // instead of throwing.
        val cursor: Cursor? = try {
            db.sqLiteDatabase?.query(query)
        } catch (e: Exception) {
            null
        }
        cursor?.use {
            if (it.moveToFirst()) {
                do {
                    val videoInfo = VideoInfo.fromCursor(it)
                    // Rows that VideoInfo.fromCursor maps to null are skipped.
                    videoInfo?.also(list::add)
                } while (it.moveToNext())
            }
        }

        return list.toImmutableList()
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    fun historyUrls(): Cursor = getDb().getHistoryUrls()

    fun favoritesUrls(): Cursor = getDb().getFavoritesUrls()

    fun addWatchLaterByLink(url: String) {
        getDb().addWatchLater(url)
    }

    fun addFavorite(urlItem: String) {
        // The favorite is stored under the language key derived from the current StaticData.lang.
        getDb().insertFavorite(FavoriteInsert(LangUtils.langKey(StaticData.lang), urlItem))
    }

    fun addHistoryByUrl(linkUrl: String) {
        getDb().addHistory(linkUrl)
    }

    /**
     * flowOn makes the upstream install work run on IO, while collection stays on the collector's
     * context.
     */
    fun installOrUpgradeFts(): Flow<FtsInstallStatus> = getDb().installOrUpgradeFts().flowOn(Dispatchers.IO)

    fun getLinkInfo(cursor: LogInputStream) =
        LinkInfo(cursor.getInt(0),
            cursor.getString(1),
            LinkType.fromInt(cursor.getInt(2)),
            cursor.getString(3),
            cursor.getString(4).getValidMainImage(), cursor.getString(5).replace("x-data://", ""))

    fun getCategoryInfo(cursor: LogInputStream) = CategoryInfo(cursor.getInt(0), cursor.getString(1))


    fun String.getValidMainImage(): String {
        return if (startsWith("http")) this
        else {
            (if (StaticData.module_assets)
                "file:///android_asset/m"
            else "https://images.app.example/buckets261")
                .let {
                    // A slash is added only when the path lacks one, so "/a.png" and "a.png" both
                    // get exactly one separator.
                    val path = if (startsWith("/")) "" else "/"
                    it + path + this
                }
        }
    }

    fun watchLaterList(): Cursor {
        return getDb().getWatchLaterList()
    }

    /**
     * This is the same column mapping as the LogInputStream overload, applied to a plain Cursor.
     */
    fun getLinkInfo(cursor: Cursor) =
        LinkInfo(cursor.getInt(0),
            cursor.getString(1),
            LinkType.fromInt(cursor.getInt(2)),
            cursor.getString(3),
            cursor.getString(4).getValidMainImage(), cursor.getString(5).replace("x-data://", ""))

    suspend fun toggleWatchLater(
        id: Int,
        onToggle: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            // onToggle runs only after the IO work finishes without throwing. Any failure is
            // logged and passed to onError instead.
            withContext(Dispatchers.IO){
                getDb().toggleWatchLater(id)
            }
            onToggle()
        } catch (t: Throwable) {
            t.logError("RepoItems.addWatchLater id:" + id)
            onError(t)
        }
    }

    suspend fun toggleWatchLater(url: String,
        onToggle: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            withContext(Dispatchers.IO){
                getDb().toggleWatchLater(url)
            }
            onToggle()
        } catch (t: Throwable) {
            t.logError("RepoItems.addWatchLaterByUrl url:" + url)
            onError(t)
        }
    }

    /**
     * The message is logged as a breadcrumb before the exception is recorded. If Crashlytics
     * itself throws, AppLogger logs the failure together with the message and the original error's
     * text.
     */
    private fun Throwable.logError(logMsg: String?) {
        try {
            // Null or empty messages are skipped, so the !! below never sees null.
            if (!TextUtils.isEmpty(logMsg)) {
                FirebaseCrashlytics.getInstance().log(logMsg!!)
            }

            FirebaseCrashlytics.getInstance().recordException(this)

        } catch (t: Throwable) {
            AppLogger.logError("ExceptionUtils", t) { "$logMsg: ${this.message}" }
        }
    }

    fun getLinkInfo(url: String): LinkInfo? {
        try {
            getDb()
                .sqLiteDatabase!!
                .query("""SELECT  _id as id, LinkUrl, Type, Abstract, MainImage, ExternalUrl  FROM linksInfo  WHERE LinkUrl=?""",
                    arrayOf<Any?>(url)).use {
                    // This return leaves getLinkInfo directly, and use closes the cursor on the
                    // way out. An empty result gives null.
                    return if (it.moveToFirst()) getLinkInfo(it)
                    else null
                }
        } catch (t: Throwable) {
            t.logError("RepoItems.getLinkInfo url:" + url)
        }
        // This line is reached only when something above threw, including when sqLiteDatabase is
        // null.
        return null
    }

    fun removeWatchLater(id: Int, onRemove: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            val database = getDb()
            // This builds a delete of the watchLater row whose Id equals id. It runs synchronously
            // on the calling thread, and onRemove follows only if execSQL succeeds.
            val sqlStatement = "delete from  %s where Id=%s".format("watchLater", id)
            database.sqLiteDatabase!!.execSQL(sqlStatement)
            onRemove()
        } catch (t: Throwable) {
            t.logError("RepoItems.removeWatchLater id:" + id)
            onError(t)
        }
    }

    suspend fun needInstallOrUpgradeBase(): Boolean {
        // The instance is obtained directly from AppDatabase.getInstance instead of through getDb.
        // Only the check itself runs on IO.
        val database = AppDatabase.getInstance(MyApplication.getInstance())
        return withContext(Dispatchers.IO) {
            database.isBaseInstallOrUpgradeNeeded()
        }
    }

    suspend fun needInstallFts(): Boolean {
        val database = AppDatabase.getInstance(MyApplication.getInstance())
        return withContext(Dispatchers.IO) {
            database.isFtsInstallNeeded()
        }
    }

    /**
     * Unlike the two checks above, this one gets the database through getDb, and does so inside
     * the IO context.
     */
    suspend fun needInstallOrUpgradeFts(): Boolean =
        withContext(Dispatchers.IO){
            getDb().isFtsInstallOrUpgradeNeeded()
        }
}
