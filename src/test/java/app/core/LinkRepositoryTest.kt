/*
 * Robolectric tests of the links to other apps shown in the main screen's drawer, and of how
 * server config is applied. The first two launch the app through AppStart and wait for a drawer
 * item whose text is R.string.other_app filled with a cached link's title. They then check what
 * LinkRepository caches, which link ids StaticData records as shown, and what a tap opens. The
 * third feeds ServerConfigCallback a JSON config directly.
 */
package app.core

import android.app.Activity
import com.appodeal.ads.N2
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import files.ListsFileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LinksServer
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class LinkRepositoryTest {
    /**
     * Matches drawer items against the cached links by their formatted text; singleOrNull gives
     * null when none, or more than one, is shown, so the waits below also ensure exactly one link.
     */
    private fun shownLink(main: Activity) = main.findViewById<MaterialDrawerSliderView>(R.id.slider)!!.itemAdapter.items
        .mapNotNull { item -> LinkRepository.cachedLinks.firstOrNull { item.name == main.getString(R.string.other_app, it.title) } }.singleOrNull()

    @Test
    fun aServedLinkListIsCachedAndAPickedLinkIsMarkedSeen() {
        val main = AppStart.launch()
        AppStart.waitFor { shownLink(main) != null }
        // The service gives the English links other than this app's own.
        assertEquals(listOf("Anatomy Atlas", "First Aid Guide"), LinkRepository.cachedLinks.map { it.title }.sorted())
        // The shown link has to be among the cached ones and its id must be the only one recorded
        // as shown.
        val link = shownLink(main)!!
        assertEquals(listOf(link.id), StaticData.shownLinkIds().toList())
        // The set is saved asynchronously, so the test waits for the stored set of id strings
        // before asserting it.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.static_data", 0)
        AppStart.waitFor { prefs.getStringSet("shownLinkIds", null) == setOf("${link.id}") }
        assertEquals(setOf("${link.id}"), prefs.getStringSet("shownLinkIds", null))

        ListsFileTest.tapDrawer(main, main.getString(R.string.other_app, link.title))
        // Tapping the item must start a view of the web store page for that link's applicationId.
        assertEquals("https://play.google.com/store/apps/details?id=" + link.applicationId, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun anEmptyLinksAnswerKeepsTheCache() {
        val first = AppStart.launch()
        AppStart.waitFor { shownLink(first) != null }
        val cached = LinkRepository.cachedLinks
        // Emptying the published list makes the next links request return nothing.
        LinksServer.published.clear()
        // The main list again: the service has nothing to give, the cache stays and its unseen link shows.
        val second = Robolectric.buildActivity(ItemsListActivity::class.java).setup().get()
        AppStart.waitFor { shownLink(second) != null }
        assertEquals(cached, LinkRepository.cachedLinks)
        // The first link is already recorded as shown, so the new screen must pick the other
        // cached one, which makes two recorded ids.
        assertNotEquals(shownLink(first), shownLink(second))
        assertEquals(2, StaticData.shownLinkIds().size)
    }

    @Test
    fun aUserLocationSouthAndWestIsKept() {
        // Negative coordinates check that values south of the equator and west of Greenwich are
        // applied as sent.
        ServerConfigCallback(RuntimeEnvironment.getApplication())
            .applyServerConfig(JSONObject("""{"user_data":{"user_settings":{"lat":-33.9,"lon":-58.4}}}"""))
        // A delta of 0 needs an exact float match, with the sign kept.
        assertEquals(-33.9f, N2.a().f, 0f)
        assertEquals(-58.4f, N2.a().g, 0f)
    }
}
