/*
 * Suspends until the gallery's images flow holds a list, then hands that first list to the
 * thumbnail strip once; later changes are not followed.
 */
package gallery

import com.sylerel.medical.app.ui.galleryscreen.GalleryActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Fills the thumbnail strip once GalleryDataLoader has the gallery's image URLs. */
suspend fun GalleryThumbnailLoader(activity: GalleryActivity) {
    val urls = activity.images.filterNotNull().first()
    activity.thumbnailAdapter.submit(urls)
}
