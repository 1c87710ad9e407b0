/*
 * Tests the article screen: opening from the list, link previews with watch later, article links
 * by URL and by entity id, and long presses on links. The top-level helpers are used by other
 * tests in this package. settle runs the main looper with real sleeps until a condition holds,
 * dropExifParser removes one Glide header parser, and startNext builds the activity from the last
 * started intent and records its controller. Every activity built here is added to opened and is
 * paused, stopped and destroyed after each test. Results are checked through the content provider
 * as well as through the views.
 */
package com.sylerel.medical.app.ui.detailscreen

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.HighlightLinkMovementMethod
import app.dialogs.OnLinkClickListener
import app.dialogs.OnLinkLongClickListener
import app.preview.PreviewHolder
import com.bumptech.glide.Glide
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.events.EventLaunchDetailByEntityId
import eventbus.EventBusHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.AppStart
import java.time.Duration

/** Lets the main looper and the app's background work run until [done] holds. */
fun settle(done: () -> Boolean) {
    // Up to 300 rounds with 20 ms sleeps, about 6 s of real time. idle() runs only the tasks
    // already due, without moving the looper clock.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Glide's orientation parser needs androidx.exifinterface, which the build lacks: images load without it. */
fun dropExifParser() = Glide.get(RuntimeEnvironment.getApplication()).registry.imageHeaderParsers
    .removeAll { it.javaClass.simpleName == "ExifInterfaceImageHeaderParser" }

/** Starts the activity the app asked for last, as Android would; the test stops it at its end. */
fun <T : Activity> startNext(cls: Class<T>, opened: MutableList<ActivityController<*>>): T {
    // Reads the application's queue of started activities, so a start from any activity is seen;
    // the call also takes that intent off the queue.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    // Fails if the latest start targeted a different class.
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreenTest {
    /**
     * Controllers of every activity built in a test, in creation order.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val base = "content://com.jalnevo.dictionaries.dictionary7.base"

    @After
    fun stop() = opened.forEach { it.pause().stop().destroy() }

    private fun column(uri: String, name: String): List<String> =
        RuntimeEnvironment.getApplication().contentResolver.query(Uri.parse("$base/$uri"), null, null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(name)) else null }.toList() }

    private fun open(id: Int): DetailActivity {
        AppStart.launch()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("item_id", id)
        // The main screen is launched first, and the article is then opened directly by item_id.
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    private fun article(activity: DetailActivity): TextView {
        // The article text fills in asynchronously; the wait ends once articleText exists and is
        // non-empty.
        settle { activity.findViewById<TextView>(R.id.articleText)?.text?.isNotEmpty() == true }
        return activity.findViewById(R.id.articleText)
    }

    /**
     * Calls onClick on the first LinkSpan whose url matches, with no touch events; first throws
     * when the article has no such link.
     */
    private fun tapLink(activity: DetailActivity, url: String) {
        val text = article(activity)
        (text.text as Spanned).getSpans(0, text.length(), DetailFragment.LinkSpan::class.java).first { it.url == url }.onClick(text)
    }

    private fun preview(activity: DetailActivity, url: String): PreviewHolder {
        tapLink(activity, url)
        // The preview fragment is tagged "preview" and is ready once its link is set.
        settle { (activity.supportFragmentManager.findFragmentByTag("preview") as PreviewHolder?)?.link != null }
        return activity.supportFragmentManager.findFragmentByTag("preview") as PreviewHolder
    }

    private fun addToWatchLater(holder: PreviewHolder) {
        // Clears earlier toasts so the wait below ends only on the new one.
        ShadowToast.reset()
        holder.buttonAddFavorite.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Added to watch later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnATitleOpensItsArticleInHistoryWithImageColours() {
        dropExifParser()
        val list = AppStart.launch().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // Position 0 is the first title, Aorta.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val activity = startNext(DetailActivity::class.java, opened)
        article(activity)
        val texts = AppStart.visibleTexts(activity.window.decorView)
        assertTrue(texts.contains("Aorta"))
        val text = texts.single { it.startsWith("The aorta is the largest artery in the body.") }
        assertTrue(text.contains("The aorta starts at the left ventricle of the heart"))
        assertEquals(listOf("Aorta"), column("history", "name"))
        // The wait lasts until the header's background has become a ColorDrawable.
        settle { activity.headerView!!.background is ColorDrawable }
        val header = activity.headerView as ImageView
        // The status bar takes the same colour as the header.
        assertEquals((header.background as ColorDrawable).color, activity.window.statusBarColor)
        // The title is drawn over the header, in the text colour of the swatch that paints the header.
        val frame = header.parent as ViewGroup
        assertTrue(activity.titleView!!.parent === frame && frame.indexOfChild(activity.titleView) > frame.indexOfChild(header))
        val palette = Palette.from((header.drawable as BitmapDrawable).bitmap).generate()
        // Recomputes the palette from the header's bitmap. The vibrant swatch, or the first swatch
        // when there is none, must match the header colour and the title's text colour.
        val swatch = palette.vibrantSwatch ?: palette.swatches[0]
        assertEquals(swatch.rgb, (header.background as ColorDrawable).color)
        assertEquals(swatch.titleTextColor, activity.titleView!!.currentTextColor)
        AppStart.screenshot(activity, "detail")
    }

    @Test
    fun previewShowsTheLinkAndAddsItToWatchLater() {
        val activity = open(1)
        val holder = preview(activity, "https://links.example/heart-health")
        assertEquals("Everyday habits that help keep the heart and blood vessels healthy.", holder.textDefinition.text.toString())
        assertEquals("Open in the app", holder.buttonOpen.text.toString())
        addToWatchLater(holder)
        // The added link is stored in watch_later under LinkUrl.
        assertEquals(listOf("https://links.example/heart-health"), column("watch_later", "LinkUrl"))
        holder.buttonOpen.performClick()
        val page = startNext(LinkActivity::class.java, opened).findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // LinkActivity's content is a WebView that last loaded the link's url.
        assertEquals("https://links.example/heart-health", shadowOf(page as WebView).lastLoadedUrl)
    }

    @Test
    fun secondAddTogglesOffAndReadLaterTogglesBackOn() {
        val activity = open(1)
        val holder = preview(activity, "https://links.example/heart-health")
        addToWatchLater(holder)
        holder.buttonAddFavorite.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        addToWatchLater(holder)
        assertEquals(emptyList<String>(), column("watch_later", "LinkUrl"))
        ShadowToast.reset()
        // A fun:read_later/<url> link saves the url to watch later; its toast marks when the save
        // is done.
        tapLink(activity, "fun:read_later/https://links.example/heart-health")
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(listOf("https://links.example/heart-health"), column("watch_later", "LinkUrl"))
    }

    @Test
    fun articlesOpenByUrlAndEntityIdAndAnUnknownIdCloses() {
        // An x-article link opens the article named by its slug, here Cough.
        tapLink(open(2), "x-article://cough")
        assertEquals("Cough", startNext(DetailActivity::class.java, opened).let { article(it); it.titleView!!.text })
        // Posting the event on the app's event bus opens the article for entity 1016, Kidney.
        EventBusHolder.getInstance().post(EventLaunchDetailByEntityId(1016))
        val kidney = startNext(DetailActivity::class.java, opened)
        assertEquals("Kidney", kidney.titleView!!.text)
        // The Kidney article ends with its Videos block and a final newline.
        assertTrue(article(kidney).text.endsWith("Videos\nA video tour of how the kidney filters the blood.\n"))
        val unknown = open(999)
        // An id with no article makes the screen finish itself.
        settle { unknown.isFinishing }
        // History lists the latest first: Kidney, then Cough, then Asthma from open(2); the
        // unknown id adds nothing.
        assertEquals(listOf("Kidney", "Cough", "Asthma"), column("history", "name"))
    }

    @Test
    fun aLinkHeldPastTheTimeoutRunsTheLongPressAndNoClick() {
        val text = article(open(1))
        // The movement method's listeners are replaced so the test records the calls directly.
        val method = text.movementMethod as HighlightLinkMovementMethod
        val held = ArrayList<ClickableSpan>()
        var clicks = 0
        method.longPressListener = OnLinkLongClickListener { _, span -> held += span }
        method.spanClickListener = OnLinkClickListener { clicks++ }
        val spans = text.text as Spannable
        val link = spans.getSpans(0, spans.length, DetailFragment.LinkSpan::class.java).first { it.url == "https://links.example/heart-health" }
        // One character into the span, so the touch point lies inside the link rather than on its
        // edge.
        val offset = spans.getSpanStart(link) + 1
        // Layout coordinates plus padding give view coordinates; y sits one pixel below the line's
        // top.
        val x = text.layout.getPrimaryHorizontal(offset) + text.totalPaddingLeft
        val y = text.layout.getLineTop(text.layout.getLineForOffset(offset)) + 1f + text.totalPaddingTop
        // Events go straight to the movement method, bypassing the TextView.
        fun touch(action: Int) = method.onTouchEvent(text, spans, MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // The looper is advanced 100 ms past the system long-press timeout while the finger is
        // still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf(link), held)
        // The up that follows a long press must not also count as a click.
        assertEquals(0, clicks)
    }
}
