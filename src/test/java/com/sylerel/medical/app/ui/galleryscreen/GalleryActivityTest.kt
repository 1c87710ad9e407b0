/*
 * Checks that tapping an article's header image opens the gallery with that article's images. The
 * detail screen for item_id 16 is built, and its header is tapped once it has a click listener.
 * The gallery started next must then show three pages and three decoded thumbnails. Every
 * controller built is kept in opened so the After hook can tear each activity down between tests.
 */
package com.sylerel.medical.app.ui.galleryscreen

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import com.sylerel.medical.app.ui.detailscreen.dropExifParser
import com.sylerel.medical.app.ui.detailscreen.settle
import com.sylerel.medical.app.ui.detailscreen.startNext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import start.AppStart

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryActivityTest {
    /**
     * Holds every controller a test builds, including the gallery that startNext adds, so teardown
     * reaches them all.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Runs after each test, taking each activity through pause, stop and destroy in lifecycle
     * order.
     */
    @After
    fun stop() = opened.forEach { it.pause().stop().destroy() }

    @Test
    fun tapOnAnArticleImageShowsItsImages() {
        AppStart.launch()
        dropExifParser()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("item_id", 16)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // The header gets its click listener only after loading, and a click before that would do
        // nothing.
        settle { detail.headerView!!.hasOnClickListeners() }
        detail.headerView!!.performClick()
        val gallery = startNext(GalleryActivity::class.java, opened)
        // The thumbnail count is settled first; the page adapter is then expected to hold the same
        // three items.
        settle { gallery.thumbnailAdapter.itemCount == 3 }
        assertEquals(3, gallery.pageAdapter.itemCount)
        // A thumbnail counts as loaded once its ImageView holds a BitmapDrawable. Positions that
        // are not yet bound give null, which keeps the wait going.
        settle { (0 until 3).all { thumbnail(gallery.thumbnails, it)?.drawable is BitmapDrawable } }
        AppStart.screenshot(gallery, "gallery")
    }

    /**
     * Returns null when the position has no bound view holder.
     */
    private fun thumbnail(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView as ImageView?
}
