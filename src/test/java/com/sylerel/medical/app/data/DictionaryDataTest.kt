/*
 * Tests the dictionary's data layer. The first launch installs the database and lists its 30
 * titles. The content provider under the base authority answers list, search, favourite, history,
 * category, image and block queries. A copy that cannot write its temporary file reports status 3
 * in a broadcast. Queries go through the application's ContentResolver, and names() reads the name
 * column of any result.
 */
package com.sylerel.medical.app.data

import android.content.ContentValues
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.unzip.UnzipAndCopyDatabaseService
import com.sylerel.medical.app.data.unzip.startUnzip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class DictionaryDataTest {
    private val base = "content://com.jalnevo.dictionaries.dictionary7.base"
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    private fun names(uri: String): List<String> =
        resolver.query(Uri.parse(uri), null, null, null, null)!!.use { c ->
            val column = c.getColumnIndexOrThrow("name")
            // Yields one name per row until moveToNext returns false; use closes the cursor even
            // if the column lookup throws.
            generateSequence { if (c.moveToNext()) c.getString(column) else null }.toList()
        }

    @Test
    fun firstRunInstallsTheDictionaryAndListsIt() {
        val activity = AppStart.launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 480×2000 layout then binds rows so
        // their texts can be read.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // itemCount counts the adapter's data, not only the rows laid out.
        assertEquals(30, list.adapter!!.itemCount)
        assertTrue(AppStart.visibleTexts(activity.window.decorView).contains("Aorta"))
    }

    @Test
    fun providerListsSearchesAndKeepsFavouritesAndHistory() {
        AppStart.launch()
        assertEquals(30, names("$base/titles").size)
        assertTrue(names("$base/search?filter=Ao&search_by_name=1").contains("Aorta"))
        assertTrue(names("$base/favorites?favorites=true").isEmpty())

        // An insert at favorite/<id> marks item 1, and the favourites list then holds exactly that
        // item's name.
        resolver.insert(Uri.parse("$base/favorite/1"), ContentValues())
        assertEquals(listOf(names("$base/detail/1").single()), names("$base/favorites?favorites=true"))
        // delete returns the number of rows removed, 1 here.
        assertEquals(1, resolver.delete(Uri.parse("$base/favorite/1"), null, null))
        assertTrue(names("$base/favorites?favorites=true").isEmpty())

        resolver.insert(Uri.parse("$base/history_iem/2"), ContentValues())
        // The same item is added twice, yet history must hold it once, matching detail/2.
        resolver.insert(Uri.parse("$base/history_iem/2"), ContentValues())
        assertEquals(names("$base/detail/2"), names("$base/history"))
        assertEquals(listOf("Aorta"), names("$base/detail_by_url/aorta"))
        assertEquals(5, names("$base/categories").size)
        resolver.query(Uri.parse("$base/list_images4item/1"), null, null, null, null)!!.use { assertTrue(it.count > 0) }
        resolver.query(Uri.parse("$base/block_content/1"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst() && it.getString(0).isNotEmpty())
        }
    }

    @Test
    fun badIdGivesNull() {
        AppStart.launch()
        // A non-numeric id makes the provider return null instead of a cursor.
        assertNull(resolver.query(Uri.parse("$base/detail/abc"), null, null, null, null))
    }

    @Test
    fun failedCopyReportsStatus3() {
        val app = RuntimeEnvironment.getApplication()
        // a folder where the copy writes its temporary file makes the copy fail
        app.getDatabasePath("dictionary.db.tmp").mkdirs()
        UnzipAndCopyDatabaseService.startUnzip(app, false)
        AppStart.runStartedServices()
        // The last matching broadcast is taken as the final status of the copy.
        val status = shadowOf(app).broadcastIntents.last { it.action == "com.sylerel.medical.app.data.unzip.action.STATUS" }
        // The default of 0 makes a missing extra fail the check.
        assertEquals(3, status.getIntExtra("process_status", 0))
        assertEquals(app.getString(R.string.err_unpack_db), status.getStringExtra("message"))
    }
}
