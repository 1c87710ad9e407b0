/*
 * Holds one Room database of questions and citations per application context, built lazily under a
 * lock, and hands out its DAO.
 */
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
        private var owner: Context? = null

        /** The one database of the application, opened on first use (a new application gets its own). */
        @JvmStatic
        fun getDatabase(context: Context): QADatabaseProvider = synchronized(this) {
            val app = context.applicationContext
            // Reused only while the stored owner is this same application context; any other
            // context builds a new database and keeps it.
            instance?.takeIf { owner === app }
                ?: Room.databaseBuilder(app, QADatabaseProvider::class.java, "qa_database").build().also { instance = it; owner = app }
        }
    }
}
