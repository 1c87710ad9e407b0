/*
 * Exercises the image-recognition screen from start to end. A test photo is handed to the screen
 * as a picker result and a query is sent. The tests then check the top result, that tapping it
 * opens the entry's detail screen, and that the recognition is still listed after the screen is
 * reopened. They also check that a file holding no image brings the generic error and that an
 * unknown entity keeps the query as its name. A last test checks that
 * PictureTranscoder.findSubItem searches into nested collapsed expandable items. Every wait
 * advances the main looper's clock in 10 ms steps until its condition holds.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import adapter.ItemAdapter
import app.tap.PictureTranscoder
import app.recognition.EntityClassificationEntity
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import expandable.ExpandableItem
import item.ListItem
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import results.ResultItem
import search.ItemPredicate
import start.AppStart

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRecognitionTest {
    /**
     * Application context, used for assets, the cache directory and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Waits for [condition] while the main looper's clock moves on (frames, posted work). */
    private fun waitFor(condition: () -> Boolean) = AppStart.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); condition() }

    /** Opens the recognition screen from the main list's drawer, as a user does. */
    private fun openScreen(): ImageRecognitionActivity {
        val main = AppStart.launch()
        val rows = main.findViewById<MaterialDrawerSliderView>(R.id.slider)!!.recyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == app.getString(R.string.recognition_list_title) }.performClick()
        // The drawer click only records the intent. The activity is built from it so it starts
        // exactly as the drawer would start it.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ImageRecognitionActivity::class.java, intent).setup().get()
    }

    /** Starts a new recognition of [photo] with [query] and waits for its answer. */
    private fun recognise(screen: ImageRecognitionActivity, photo: File, query: String): ListView {
        screen.fabHolder!!.fab.performClick()
        waitFor { screen.findViewById<View>(R.id.photo) != null }
        // Tapping the photo starts an activity for result. Replying to that recorded intent with a
        // file Uri supplies the photo without a real picker.
        screen.findViewById<View>(R.id.photo)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        screen.findViewById<EditText>(R.id.messageInput)!!.setText(query)
        screen.findViewById<View>(R.id.sendButton)!!.performClick()
        val status = screen.findViewById<TextView>(R.id.statusText)!!
        // The status text stays empty until an answer arrives, success or error, so non-empty text
        // marks the end of the request.
        waitFor { status.text.isNotEmpty() }
        return screen.findViewById(R.id.resultsList)!!
    }

    @Test
    fun aPhotoOfAnEntrysColourComesBackAsThatEntryStaysListedAndOpens() {
        val screen = openScreen()
        // The photo takes the colour of the second entry of the labelling model's table.
        val (me, colour) = app.assets.open("custom_models/ml_label_objects.tflite").bufferedReader().readLines()[1].split(" ")
        // The entity id is looked up to get the entry whose name and id the result must match.
        val entry = runBlocking { RepoItems.getTitleByEntityId(me.toInt()) }
        val photo = File(app.cacheDir, "photo.jpg")
        // The colour's first character is dropped and the rest is parsed as hex, then ORed with
        // 0xFF000000 to make it fully opaque. For "#336699" this gives 0xFF336699, which fills the
        // whole 320x240 bitmap before it is written as a JPEG.
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or colour.substring(1).toInt(16)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())

        val results = recognise(screen, photo, "what is this?")
        AppStart.screenshot(screen, "recognition_result")
        // Result rows are maps, and the first row's "title" must be the entry's name.
        assertEquals(entry.name, (results.adapter.getItem(0) as Map<*, *>)["title"])

        // performItemClick at position 0 fires the list's item listener as a tap would.
        results.performItemClick(results, 0, 0)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertEquals(entry.id, opened.getIntExtra("item_id", -1))

        // Leaving the screen and coming back, the recognition is listed.
        screen.finish()
        // Built with no intent, so what it lists can only come from what the screen stored.
        val again = Robolectric.buildActivity(ImageRecognitionActivity::class.java).setup().get()
        // Waits until some visible text contains the entry's name; the query itself must then be
        // shown as well.
        waitFor { AppStart.visibleTexts(again.window.decorView).any { entry.name in it } }
        AppStart.screenshot(again, "recognition_list")
        assertTrue(AppStart.visibleTexts(again.window.decorView).contains("what is this?"))
    }

    @Test
    fun anErrorAnswerShowsTheGenericErrorAndAnUnknownEntityKeepsTheQuery() {
        val screen = openScreen()
        // The picker answers with a plain text file, so nothing can be decoded and the status must
        // show the generic unknown error.
        val notAPhoto = File(app.cacheDir, "notes.txt").apply { writeText("no pixels here") }
        recognise(screen, notAPhoto, "a rash")
        assertTrue(screen.findViewById<TextView>(R.id.statusText)!!.text.contains(app.getString(R.string.search_by_image_v2_unknown_error)))

        // The test treats this entity as unknown. Mapping it must fall back to the query "a rash"
        // as the result's name.
        val unknown = EntityClassificationEntity(1, 1, "Freckle", "Freckle", 999_999, 0.9f, "")
        assertEquals("a rash", runBlocking { ResultItem.mapper.toResultItem("a rash", unknown) }.name)
    }

    /**
     * A collapsed expandable item (isExpanded is false) holding the given sub-items.
     */
    private class Parent(override val subItems: List<ListItem>) : ListItem, ExpandableItem {
        override val isExpanded = false
    }

    @Test
    fun aCollapsedParentsSubItemsAreSearchedPastAPlainOne() {
        // The predicate compares by identity, so only this exact object matches.
        val wanted = object : ListItem {}
        val predicate = object : ItemPredicate {
            override fun matches(adapter: ItemAdapter, item: ListItem, position: Int) = item === wanted
        }
        // The tree is Parent[plain item, Parent[wanted]], so the search must pass over the plain
        // sibling and go down into the nested collapsed parent to report wanted as found.
        val result = PictureTranscoder.findSubItem(object : ItemAdapter {}, 0, Parent(listOf(object : ListItem {}, Parent(listOf(wanted)))), predicate, true)
        assertTrue(result.found && result.item === wanted)
    }
}
