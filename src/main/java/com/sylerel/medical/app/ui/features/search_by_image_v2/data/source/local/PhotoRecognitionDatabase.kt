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

        /** The one database of the process, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): PhotoRecognitionDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PhotoRecognitionDatabase::class.java,
                    "photo_recognition_database"
                ).build().also { instance = it }
            }
    }
}
