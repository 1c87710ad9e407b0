/*
 * Tests photo search reached from the main screen's photo button. The screen asks for an image,
 * and the test answers with a generated PNG served through a content Uri. The labelling result
 * then drives the cards, the product rows and the article that opens. The companion helpers make
 * the photos, look up an entity's colour in the model asset, and run the main looper with real
 * sleeps so background labelling can finish; ScannerOnlineTest reuses them. Gate state lives in
 * PreferencesHelper: turnOnScannerActive opens it, the session field closes it, and
 * scannerActiveCount counts the accepted scans.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppStart
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchByImageTest {

    @Test
    fun photoOfAnEntrysColourListsItAndOpensItsArticle() {
        PreferencesHelper.turnOnScannerActive()
        val activity = openPhotoSearch()
        pick(activity, photo(entryColour(1016)))
        // Waits for both the single card and the counter at 1, which shows that one use of the
        // gate was recorded.
        waitFor { activity.cardRecyclerView?.adapter?.itemCount == 1 && prefs().getInt("scannerActiveCount", 0) == 1 }
        // One card gives one page dot.
        assertEquals(1, activity.dotViewContainer!!.childCount)
        // Tapping the card fills the product list below it.
        activity.cardRecyclerView!!.getChildAt(0).performClick()
        idle()
        val row = activity.productRecyclerView!!.getChildAt(0)
        assertEquals("Kidney", row.findViewById<TextView>(R.id.product_title).text.toString())
        row.findViewById<View>(R.id.product_title).performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, article.component!!.className)
        // The article is started with item_id 16 for this entry.
        assertEquals(16, article.getIntExtra("item_id", -1))
    }

    @Test
    fun closedGateOffersTheRewardedAdInstead() {
        // A new session: the rewarded unlock ends with the process.
        PreferencesHelper::class.java.getDeclaredField("scannerActiveForSession").apply { isAccessible = true }
            .setBoolean(null, false)
        val activity = openPhotoSearch()
        pick(activity, photo(entryColour(1016)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.scanner_active_rewarded_ads_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // While the dialog is up, the picked image is not shown and the use counter stays at 0.
        assertNull(activity.inputImageView!!.drawable)
        assertEquals(0, prefs().getInt("scannerActiveCount", 0))
    }

    @Test
    fun labellingFailureShowsItsToastAndNoLabelsShowTheNoResultsPrompt() {
        PreferencesHelper.turnOnScannerActive()
        val activity = openPhotoSearch()
        // An all-black photo yields no matching label, so the no-results prompt appears and the
        // loader is hidden.
        pick(activity, photo(0xFF000000.toInt()))
        waitFor { activity.bottomPromptChip?.text == activity.getString(R.string.static_image_prompt_detected_no_results) }
        assertEquals(View.GONE, activity.loadingView!!.visibility)
        assertEquals(0, activity.cardRecyclerView!!.adapter!!.itemCount)

        // Closing the labeler makes the next run fail, and the screen shows the error text as a
        // toast.
        activity.imageLabeler!!.close()
        // A new pick needs a fresh GET_CONTENT request, because pick() takes the latest one
        // started for a result.
        activity.findViewById<View>(R.id.photo_library_button).performClick()
        pick(activity, photo(entryColour(1016)))
        idle()
        assertEquals("This detector is already closed!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.loadingView!!.visibility)
    }

    /**
     * The billing preferences file that holds scannerActiveCount.
     */
    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.jalnevo.dictionaries.dictionary7.settings.in_app_billing", Context.MODE_PRIVATE)

    /** From the main list's photo button, as a user reaches it. */
    private fun openPhotoSearch(): SearchByImageActivity {
        val main = AppStart.launch()
        main.findViewById<View>(R.id.search_by_photo).performClick()
        return Robolectric.buildActivity(SearchByImageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Answers the screen's image picker with [photo], as Android returns a picked image: a content Uri. */
    private fun pick(activity: Activity, photo: ByteArray) {
        val request = shadowOf(activity).nextStartedActivityForResult
        // Fails unless the screen's last request for a result was a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The photo's content hash makes the Uri differ per image, so a second photo does not
        // reuse the first one's supplier.
        val uri = Uri.parse("content://media/external/images/media/${photo.contentHashCode()}")
        // The supplier builds a new stream on every open, so the app can read the image more than
        // once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) }
        // Delivers RESULT_OK with the Uri as the data, the shape in which an image picker returns
        // its choice.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    companion object {
        /** The colour that the shipped labelling model gives [entityId]. */
        fun entryColour(entityId: Int): Int = RuntimeEnvironment.getApplication().assets
            .open("custom_models/ml_label_objects.tflite").bufferedReader().readLines()
            .first { it.startsWith("$entityId ") }.split(" ")[1].let { android.graphics.Color.parseColor(it) }

        /** A photo (PNG) of one solid colour, made for the run. */
        fun photo(colour: Int): ByteArray = ByteArrayOutputStream().also {
            // A 240×180 ARGB_8888 bitmap filled with one colour. PNG is lossless, so the colour
            // survives exactly, and the quality value of 100 is ignored for that format.
            Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()

        /**
         * Advances the looper clock by 100 ms, running the tasks due in that window.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        /** Lets the main looper and the app's background work run until [done], for at most 10 s. */
        fun waitFor(done: () -> Boolean) {
            // Each round gives 100 ms of looper time and a 50 ms real sleep. Looper time alone
            // does not move background threads, so the sleep gives them real time. 200 rounds × 50
            // ms is the 10 s bound.
            repeat(200) {
                idle()
                if (done()) return
                Thread.sleep(50)
            }
            throw AssertionError("timed out")
        }
    }
}
