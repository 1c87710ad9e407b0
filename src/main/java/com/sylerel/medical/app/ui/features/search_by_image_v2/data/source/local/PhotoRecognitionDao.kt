/*
 * Hand-written Room data access for three tables: photo_recognition requests, their
 * entity_classification rows and one extra_info row per request. Reads go through CoroutinesRoom
 * and read cursors by column position, so each SELECT column list must stay in step with the
 * constructor arguments. Writes reuse prepared statements that DatabaseTask instances hold; write
 * acquires and releases them, and every write runs in a transaction. saveResult therefore stores
 * entities, extra info and the result update all or nothing. A request is inserted first, and the
 * id returned then links its later result or failure.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.DatabaseTask
import app.recognition.EntityClassificationEntity
import app.recognition.ExtraInfoEntity
import app.recognition.RequestParams
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Access to the stored photo recognitions. [PhotoRecognitionDatabase_Impl] builds it. */
class PhotoRecognitionDao(private val database: RoomDatabase) {
    /**
     * One prepared statement per kind of write; the bind positions used below must match each
     * statement's parameters.
     */
    private val insertRequest = DatabaseTask(database, 0)
    private val insertEntity = DatabaseTask(database, 1)
    private val insertExtraInfo = DatabaseTask(database, 2)
    private val updateResult = DatabaseTask(database, 3)
    private val updateFailure = DatabaseTask(database, 4)

    /** Every request, newest first; re-queried whenever a request changes. */
    fun observeAll(): Flow<List<RequestParams>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("photo_recognition"), Callable {
            // Requests with equal createdAt are ordered by id, higher first, so the list order
            // stays stable.
            readRequests("SELECT $REQUEST_COLUMNS FROM `photo_recognition` ORDER BY `createdAt` DESC, `id` DESC", null)
        })

    suspend fun get(id: Long): RequestParams? =
        CoroutinesRoom.execute(database, false, Callable {
            // firstOrNull gives null for an unknown id.
            readRequests("SELECT $REQUEST_COLUMNS FROM `photo_recognition` WHERE `id` = ?", arrayOf(id)).firstOrNull()
        })

    suspend fun entities(photoRecognitionId: Long): List<EntityClassificationEntity> =
        CoroutinesRoom.execute(database, false, Callable {
            val entities = ArrayList<EntityClassificationEntity>()
            // Sorted by confidence, highest first, with id breaking ties; imageUrl is the only
            // column read as nullable.
            database.query(
                "SELECT `id`,`photoRecognitionId`,`name`,`nameEn`,`entityId`,`confidence`,`description`,`imageUrl` " +
                    "FROM `entity_classification` WHERE `photoRecognitionId` = ? ORDER BY `confidence` DESC, `id`",
                arrayOf(photoRecognitionId)
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    entities.add(
                        EntityClassificationEntity(
                            cursor.getLong(0),
                            cursor.getLong(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getInt(4),
                            cursor.getFloat(5),
                            cursor.getString(6),
                            cursor.stringOrNull(7)
                        )
                    )
                }
            }
            entities
        })

    suspend fun extraInfo(photoRecognitionId: Long): ExtraInfoEntity? =
        CoroutinesRoom.execute(database, false, Callable {
            database.query(
                "SELECT `photoRecognitionId`,`value`,`label`,`enabled` FROM `extra_info` WHERE `photoRecognitionId` = ?",
                arrayOf(photoRecognitionId)
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the first row is used; enabled is stored as 0 or 1, and any nonzero
                    // value reads as true.
                    ExtraInfoEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0)
                } else {
                    null
                }
            }
        })

    /** Stores [request] (its id is assigned here); returns the new id. */
    suspend fun insert(request: RequestParams): Long =
        CoroutinesRoom.execute(database, true, Callable {
            // executeInsert returns the new row id, which the transaction and execute pass back as
            // the result.
            database.runInTransaction(Callable {
                write(insertRequest) {
                    it.bindString(1, request.query)
                    // source, resultData and errorMessage may be null, while query and imagePath
                    // are always bound as text.
                    it.bindNullable(2, request.source)
                    it.bindNullable(3, request.resultData)
                    // failed is stored as 1 or 0, which matches the nonzero test in readRequests.
                    it.bindLong(4, if (request.failed) 1L else 0L)
                    it.bindNullable(5, request.errorMessage)
                    it.bindLong(6, request.createdAt)
                    it.bindString(7, request.imagePath)
                    it.executeInsert()
                }
            })
        })

    /** Stores the classify service's answer to request [id]. */
    suspend fun saveResult(
        id: Long,
        source: String?,
        resultData: String,
        entities: List<EntityClassificationEntity>,
        extraInfo: ExtraInfoEntity?
    ) {
        // All the inserts and the update share one transaction, so an exception part way through
        // rolls back every row written for this id.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction(Runnable {
                // An empty list writes no entity rows, and the result update still runs.
                for (entity in entities) {
                    write(insertEntity) {
                        it.bindLong(1, id)
                        it.bindString(2, entity.name)
                        it.bindString(3, entity.nameEn)
                        // entityId is stored as a long and read back with getInt, so every Int
                        // value comes back unchanged.
                        it.bindLong(4, entity.entityId.toLong())
                        it.bindDouble(5, entity.confidence.toDouble())
                        it.bindString(6, entity.description)
                        it.bindNullable(7, entity.imageUrl)
                        it.executeInsert()
                    }
                }
                if (extraInfo != null) {
                    write(insertExtraInfo) {
                        it.bindLong(1, id)
                        it.bindString(2, extraInfo.value)
                        it.bindString(3, extraInfo.label)
                        it.bindLong(4, if (extraInfo.enabled) 1L else 0L)
                        it.executeInsert()
                    }
                }
                // id is bound last, at the statement's third parameter. An id with no row updates
                // nothing and raises no error.
                write(updateResult) {
                    it.bindNullable(1, source)
                    it.bindString(2, resultData)
                    it.bindLong(3, id)
                    it.executeUpdateDelete()
                }
            })
        })
    }

    /** Marks request [id] failed with [errorMessage]. */
    suspend fun saveFailure(id: Long, errorMessage: String?) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction(Callable {
                // As with saveResult, an unknown id updates no row.
                write(updateFailure) {
                    it.bindNullable(1, errorMessage)
                    it.bindLong(2, id)
                    it.executeUpdateDelete()
                }
            })
        })
    }

    /**
     * release runs in finally, so the statement goes back to its task even when binding or
     * execution throws; block's result, a row id or a row count, is returned.
     */
    private fun <T> write(task: DatabaseTask, block: (SupportSQLiteStatement) -> T): T {
        val statement = task.acquire()
        try {
            return block(statement)
        } finally {
            task.release(statement)
        }
    }

    /**
     * Columns are read by position in REQUEST_COLUMNS order. id, query, failed, createdAt and
     * imagePath are read as non-null, and source, resultData and errorMessage through
     * stringOrNull.
     */
    private fun readRequests(sql: String, args: Array<Any>?): List<RequestParams> {
        val requests = ArrayList<RequestParams>()
        database.query(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                requests.add(
                    RequestParams(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.stringOrNull(2),
                        cursor.stringOrNull(3),
                        cursor.getInt(4) != 0,
                        cursor.stringOrNull(5),
                        cursor.getLong(6),
                        cursor.getString(7)
                    )
                )
            }
        }
        return requests
    }

    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * A null value is routed to bindNull, the statement's own way of binding SQL NULL.
     */
    private fun SupportSQLiteStatement.bindNullable(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }

    private companion object {
        /**
         * Shared by observeAll and get, so both read the same eight columns in the order
         * readRequests expects.
         */
        const val REQUEST_COLUMNS =
            "`id`,`query`,`source`,`resultData`,`failed`,`errorMessage`,`createdAt`,`imagePath`"
    }
}
