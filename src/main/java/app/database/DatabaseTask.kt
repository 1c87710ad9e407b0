/*
 * Gives Room one reusable write statement per kind; callers bind the question marks in column
 * order and then execute it.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The write statements of the photo-recognition database, chosen by [kind]: 0 inserts a request,
 * 1 a classified entity, 2 the extra information, 3 stores a request's answer, 4 marks it failed.
 */
class DatabaseTask(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    /**
     * SharedSQLiteStatement builds the statement from this text and reuses it between acquire and
     * release; any kind outside 0 to 3 gets the mark-failed update.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT INTO `photo_recognition` (`query`,`source`,`resultData`,`failed`,`errorMessage`,`createdAt`,`imagePath`) VALUES (?,?,?,?,?,?,?)"
        1 -> "INSERT INTO `entity_classification` (`photoRecognitionId`,`name`,`nameEn`,`entityId`,`confidence`,`description`,`imageUrl`) VALUES (?,?,?,?,?,?,?)"
        // INSERT OR REPLACE: a row that clashes on a unique key replaces the old one instead of
        // aborting the insert.
        2 -> "INSERT OR REPLACE INTO `extra_info` (`photoRecognitionId`,`value`,`label`,`enabled`) VALUES (?,?,?,?)"
        // Storing an answer also clears failed and errorMessage, so a request that failed earlier
        // ends up as a success.
        3 -> "UPDATE `photo_recognition` SET `source` = ?, `resultData` = ?, `failed` = 0, `errorMessage` = NULL WHERE `id` = ?"
        else -> "UPDATE `photo_recognition` SET `failed` = 1, `errorMessage` = ? WHERE `id` = ?"
    }
}
