/*
 * Declares the Room database of photo recognitions and keeps one shared instance, which
 * getInstance builds on the first call and builds again when a different application context asks
 * for it.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.data.source.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The local store of photo recognitions with their classified entities and extra information.
 * [PhotoRecognitionDatabase_Impl] is its Room implementation.
 */
abstract class PhotoRecognitionDatabase : RoomDatabase() {
    abstract fun photoRecognitionDao(): PhotoRecognitionDao

    companion object {
        @Volatile
        private var instance: PhotoRecognitionDatabase? = null
        private var owner: Context? = null

        /** The one database of the application, opened on first use (a new application gets its own). */
        @JvmStatic
        fun getInstance(context: Context): PhotoRecognitionDatabase = synchronized(this) {
            val app = context.applicationContext
            // The cached instance counts only for the same application context object, compared by
            // identity; otherwise a new photo_recognition_database is built and both fields are
            // replaced under the lock.
            instance?.takeIf { owner === app }
                ?: Room.databaseBuilder(app, PhotoRecognitionDatabase::class.java, "photo_recognition_database").build().also { instance = it; owner = app }
        }
    }
}
