/*
 * Hand-written Room DAO. Reads are flows that re-run their queries in a transaction whenever
 * either table changes. Writes run on Room's executor in a transaction, so a question and its
 * citations are added or removed together.
 */
package app.qa.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.qa.model.Citation
import app.qa.model.QaWithCitation
import app.qa.model.Question
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Access to the stored questions and their citations. [QADatabaseProvider_Impl] builds it; the
 * flows re-query whenever either table changes.
 */
class QaDao(private val database: RoomDatabase) {

    /** Every question, newest first. */
    fun getAll(): Flow<List<QaWithCitation>> =
        CoroutinesRoom.createFlow(database, true, TABLES, Callable {
            // The transaction gives the question query and the per-question citation queries one
            // consistent view, so a concurrent insert cannot show a question without its
            // citations.
            database.runInTransaction(Callable { read(QUERY_ALL, null) })
        })

    /** The question with [id], or null once it is deleted. */
    fun getById(id: Long): Flow<QaWithCitation?> =
        CoroutinesRoom.createFlow(database, true, TABLES, Callable {
            // id is bound as a long; with no matching row the list is empty and the flow emits
            // null.
            database.runInTransaction(Callable { read(QUERY_ONE, arrayOf(id)).firstOrNull() })
        })

    /** Stores [question] (its id is assigned here) with the cited title ids; returns the new id. */
    suspend fun insert(question: Question, titleIds: List<Int>): Long =
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction(Callable {
                // The column list leaves out id, so question.id is ignored and AUTOINCREMENT
                // assigns it; executeInsert returns that new row id.
                val questionId = database.compileStatement(
                    "INSERT INTO `questions` (`description`,`summary`,`topic`,`taskId`,`date`) VALUES (?,?,?,?,?)"
                ).use { statement ->
                    statement.bindString(1, question.description)
                    bindNullable(statement, 2, question.summary)
                    bindNullable(statement, 3, question.topic)
                    bindNullable(statement, 4, question.taskId)
                    statement.bindLong(5, question.date)
                    statement.executeInsert()
                }
                database.compileStatement(
                    "INSERT INTO `citations` (`questionId`,`titleId`) VALUES (?,?)"
                ).use { statement ->
                    for (titleId in titleIds) {
                        // One statement is rebound for each title. For example, titleIds [7, 12]
                        // under new id 5 store rows (5, 7) and (5, 12); an empty list stores none,
                        // and duplicates are stored twice.
                        statement.bindLong(1, questionId)
                        statement.bindLong(2, titleId.toLong())
                        statement.executeInsert()
                    }
                }
                questionId
            })
        })

    /** Deletes the question with [id] and its citations. */
    suspend fun delete(id: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            // Citations go first, in the same transaction, so no citation is left pointing at a
            // removed question; an unknown id deletes nothing.
            database.runInTransaction(Runnable {
                database.compileStatement("DELETE FROM `citations` WHERE `questionId` = ?").use {
                    it.bindLong(1, id)
                    it.executeUpdateDelete()
                }
                database.compileStatement("DELETE FROM `questions` WHERE `id` = ?").use {
                    it.bindLong(1, id)
                    it.executeUpdateDelete()
                }
            })
        })
    }

    private fun read(sql: String, args: Array<Any>?): List<QaWithCitation> {
        val questions = ArrayList<Question>()
        // Cursor columns follow COLUMNS: 0 id, 1 description, 2 summary, 3 topic, 4 taskId, 5
        // date. Changing that constant means changing these indices.
        database.query(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                questions.add(
                    Question(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.stringOrNull(2),
                        cursor.stringOrNull(3),
                        cursor.stringOrNull(4),
                        cursor.getLong(5)
                    )
                )
            }
        }
        // Each question costs one more query in the caller's transaction. Citations come back in
        // id order, which is insertion order.
        return questions.map { question ->
            val citations = ArrayList<Citation>()
            database.query(
                "SELECT `id`,`questionId`,`titleId` FROM `citations` WHERE `questionId` = ? ORDER BY `id`",
                arrayOf(question.id)
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    citations.add(Citation(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2)))
                }
            }
            QaWithCitation(question, citations)
        }
    }

    /**
     * SQL NULL maps to a Kotlin null for the nullable columns.
     */
    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    private fun bindNullable(statement: androidx.sqlite.db.SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private companion object {
        val TABLES = arrayOf("questions", "citations")
        const val COLUMNS = "`id`,`description`,`summary`,`topic`,`taskId`,`date`"
        /**
         * Newest first; questions asked in the same millisecond fall back to the higher id first,
         * so ids 3 and 4 with equal dates list as 4, then 3.
         */
        const val QUERY_ALL = "SELECT $COLUMNS FROM `questions` ORDER BY `date` DESC, `id` DESC"
        const val QUERY_ONE = "SELECT $COLUMNS FROM `questions` WHERE `id` = ?"
    }
}
