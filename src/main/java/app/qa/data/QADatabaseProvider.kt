package app.qa.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The local store of asked questions, answers and citations. [QADatabaseProvider_Impl] is its
 * Room implementation.
 */
abstract class QADatabaseProvider : RoomDatabase() {
    abstract fun qaDao(): QaDao

    companion object {
        @Volatile
        private var instance: QADatabaseProvider? = null

        /** The one database of the process, opened on first use. */
        @JvmStatic
        fun getDatabase(context: Context): QADatabaseProvider =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    QADatabaseProvider::class.java,
                    "qa_database"
                ).build().also { instance = it }
            }
    }
}
