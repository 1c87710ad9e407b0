/*
 * Reads the article's image urls on the IO dispatcher and passes each through getValidMainImage.
 * It then publishes the list to images and to the page adapter on the caller's context.
 */
package gallery

import app.core.AppLogger
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.ui.galleryscreen.GalleryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the image URLs of the gallery's article (table images, in their stored order) and shows
 * them as pages. An article without images, or a database that cannot be read, gives an empty
 * gallery.
 */
suspend fun GalleryDataLoader(activity: GalleryActivity) {
    val itemId = activity.itemId
    val urls = withContext(Dispatchers.IO) {
        try {
            // A null cursor gives an empty list, just like a failed query.
            RepoItems.getDb().queryImagesForItem(itemId)?.use { cursor ->
                val url = cursor.getColumnIndexOrThrow("url")
                val list = ArrayList<String>()
                // Rows whose url is null are skipped.
                while (cursor.moveToNext()) cursor.getString(url)?.let { list.add(with(RepoItems) { it.getValidMainImage() }) }
                list
            } ?: emptyList()
        } catch (e: Exception) {
            AppLogger.logError("GalleryDataLoader", e) { "images of item $itemId" }
            emptyList()
        }
    }
    // Setting images releases GalleryThumbnailLoader, which waits for the first non-null value.
    activity.images.value = urls
    activity.pageAdapter.submit(urls)
}
