/*
 * Exercises the main items list through its views under Robolectric: the typed filter, the
 * full-text toggle and its ad gate, drawer categories, the side letter index, favourites and
 * history. The helpers run the main looper and then force the RecyclerView, or the drawer's list,
 * into a 4000-pixel-tall layout. That binds every row as a child view, so titles are read by
 * walking children instead of scrolling. Each test starts from AppStart.launch() and taps views as
 * a user would.
 */
package app.itemlist

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStart
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ItemsListScreenTest {
    /**
     * Advances the main looper's clock by ms (700 by default), running every task due in that
     * time, so posted and delayed UI work is done before views are read.
     */
    private fun settle(ms: Long = 700) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The titles of every row of the list (laid out tall enough to hold them all). */
    private fun rows(a: BaseItemListActivity): List<String> {
        settle()
        val rv = a.recyclerView!!
        // Keeps the current width but forces 4000 px of height so every row fits. Rows beyond that
        // height would not be laid out, and rows() would miss those titles.
        rv.measure(MeasureSpec.makeMeasureSpec(rv.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, rv.width, 4000)
        // Titles are read in child order, which is the order shown on screen.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.textViewTitleList).text.toString() }
    }

    private fun row(a: BaseItemListActivity, name: String): View {
        rows(a)
        val rv = a.recyclerView!!
        // first throws NoSuchElementException when no row has this title.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewTitleList).text == name }
    }

    /** Taps the drawer entry with this name. */
    private fun pick(a: BaseItemListActivity, name: String) {
        val list = a.findViewById<MaterialDrawerSliderView>(R.id.slider).recyclerView
        // The drawer list gets a fixed 600×4000 layout so every entry becomes a child before the
        // search. Each child is cast to TextView, so any other kind of child fails the cast.
        list.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        settle()
    }

    private fun firstShown(a: BaseItemListActivity): CharSequence {
        val rv = a.recyclerView!!
        // Only a fully visible row counts, so a row partly scrolled off the top is skipped.
        val position = (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.textViewTitleList).text
    }

    /**
     * A single-pointer event at x = 5 with down time 0 and the current uptime as event time. It is
     * dispatched to the view directly, not through the activity.
     */
    private fun touch(view: View, action: Int, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5f, y, 0))

    @Test
    fun typedFilterListsTheMatchingTitlesByNameAndFullText() {
        val a = AppStart.launch() as BaseItemListActivity
        a.filter.setText("As")
        // The typed prefix matches titles by name.
        assertEquals(listOf("Aspirin", "Asthma"), rows(a))

        // Ads are turned off before the full-text step, and here the toggle leads to results with
        // no rewarded-ad dialog in the way.
        PreferencesHelper.savePurchase(a, PreferencesHelper.Purchase.DISABLE_ADS, true)
        a.filter.setText("mosquit")
        // No title contains mosquit, so the name search finds nothing; the full-text search then
        // finds an article whose body does.
        assertEquals(emptyList<String>(), rows(a))
        a.filterFulltext.performClick()
        // The full-text database is installed on first use, off the main thread.
        for (i in 0 until 100) if (rows(a).isEmpty()) Thread.sleep(100)
        assertEquals(listOf("Yellow fever"), rows(a))
    }

    @Test
    fun closedFulltextGateAsksForTheRewardedAd() {
        val a = AppStart.launch() as BaseItemListActivity
        a.filterFulltext.performClick()
        settle()
        assertFalse(a.filterFulltext.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Unlock this feature"))
    }

    @Test
    fun choosingACategoryListsItsTitlesAndItsSubcategories() {
        val a = AppStart.launch() as BaseItemListActivity
        pick(a, "Diseases")
        assertEquals(
            listOf("Asthma", "Bronchitis", "Diabetes", "Migraine", "Osteoporosis", "Tonsillitis", "Whooping cough", "Yellow fever"),
            rows(a),
        )
    }

    @Test
    fun tappedLetterLandsOnItsFirstTitleAndAnUnknownOneOnTheTop() {
        val a = AppStart.launch() as BaseItemListActivity
        settle()
        val index = a.sideIndexView!!
        // The index slots are "#" followed by the adapter's letters, in the order they are drawn.
        val letters = arrayOf("#") + a.listAdapter!!.alphabetIndex.letters()
        // Integer division gives each slot's height. For example, 27 slots on a 540 px view are 20
        // px each, and touching at slot × (index + 0.5) hits the middle of J's slot.
        val slot = index.height / letters.size
        touch(index, MotionEvent.ACTION_DOWN, slot * (letters.indexOf("J") + 0.5f))
        // The letter popup is the latest PopupWindow shown by the application.
        val popup = shadowOf(a.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals("J", (popup.contentView as TextView).text)
        touch(index, MotionEvent.ACTION_UP, slot * (letters.indexOf("J") + 0.5f))
        // Runs the tasks due within 900 ms after the finger lifts; by then the popup must be
        // hidden and the list scrolled.
        settle(900)
        assertFalse(popup.isShowing)
        assertEquals("Jaundice", firstShown(a))

        // Invokes the index with a letter that has no title; the list is then expected at its top,
        // where Aorta is first.
        ItemsListInvoker(a, 4).invoke("Q")
        settle()
        assertEquals("Aorta", firstShown(a))
    }

    @Test
    fun starredTitleIsInTheFavourites() {
        val a = AppStart.launch() as BaseItemListActivity
        // Taps the star image in the Cough row; the toast confirms that the favourite was stored.
        row(a, "Cough").findViewById<View>(R.id.imageViewTitleList).performClick()
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())
        pick(a, "Favourites")
        assertEquals(listOf("Cough"), rows(a))
    }

    @Test
    fun clearingTheHistoryEmptiesIt() {
        val a = AppStart.launch() as BaseItemListActivity
        RepoItems.addHistoryByUrl("aorta")
        RepoItems.addHistoryByUrl("cough")
        PreferencesHelper.savePurchase(a, PreferencesHelper.Purchase.DISABLE_ADS, true)
        pick(a, "History")
        // The entry added last is listed first: cough was added after aorta.
        assertEquals(listOf("Cough", "Aorta"), rows(a))
        pick(a, "Clear history")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(emptyList<String>(), rows(a))
        // Checks the stored history as well as the list, so clearing must reach the repository;
        // use closes the cursor.
        RepoItems.historyUrls().use { assertEquals(0, it.count) }
    }
}
