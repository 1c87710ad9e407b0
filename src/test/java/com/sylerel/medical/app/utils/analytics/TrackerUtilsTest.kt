/*
 * Checks what reaches analytics. The install-referrer request is made at the first start, and its
 * answer is stored so later starts skip it. A drawer tap logs its click event, and typed searches
 * and opening Q&A log their events in order. loggedEvents is read as pairs of an event name and
 * its parameter bundle.
 */
package com.sylerel.medical.app.utils.analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.itemlist.BaseItemListActivity
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.models.StaticData
import files.ListsFileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class TrackerUtilsTest {
    @Test
    fun theStartAsksForTheReferrerOnceAndATapsEventReachesAnalytics() {
        assertTrue(StaticData.needInstallReferrer())
        val main = AppStart.launch()
        // No store here gives a referrer: "not supported" is kept, so later starts do not ask again.
        AppStart.waitFor { !StaticData.needInstallReferrer() }
        assertFalse(StaticData.needInstallReferrer())

        val events = Firebase.analytics.loggedEvents
        // Counting before and after keeps events from the launch out of the check; the tap must
        // add exactly one.
        val before = events.count { it.first == "click_export_import_lists" }
        ListsFileTest.tapDrawer(main, main.getString(R.string.menu_export_import))
        assertEquals(before + 1, events.count { it.first == "click_export_import_lists" })
    }

    @Test
    fun typedSearchesAndOpeningQAReachAnalytics() {
        val main = AppStart.launch() as BaseItemListActivity
        val events = Firebase.analytics.loggedEvents
        // Events before this index are dropped, so only the ones from this test's actions are
        // compared.
        val from = events.size
        main.filter.setText("Aort")
        main.filter.setText("Zzz")
        ListsFileTest.tapDrawer(main, main.getString(R.string.qa_list_title))
        val lang = StaticData.lang
        // "Aort" must log only search, while "Zzz" logs search and then search_empty, each with
        // the term "/<lang>/<text>". qaService carries no search_term, so it maps to null.
        assertEquals(
            listOf("search" to "/$lang/Aort", "search" to "/$lang/Zzz", "search_empty" to "/$lang/Zzz", "qaService" to null),
            events.drop(from).filter { it.first in setOf("search", "search_empty", "qaService") }
                .map { it.first to it.second?.getString("search_term") },
        )
    }
}
