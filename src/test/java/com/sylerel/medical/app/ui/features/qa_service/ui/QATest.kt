/*
 * Drives the question-and-answer screen through Robolectric the way a user would, checking
 * answers, citations, the saved list, deletion, sharing, feedback and error handling. Every test
 * reaches QAActivity through the main list's drawer, then types or dictates questions and waits on
 * the main looper until each request ends. The helpers build on one another: openScreen sets the
 * shared screen field, and addQuestion, send, askAndReturn and rowOf all read it, so openScreen
 * must run first in every test. Waiting never sleeps. Each check advances the main looper's clock
 * by 10 ms, which lets frames and posted work run.
 */
package com.sylerel.medical.app.ui.features.qa_service.ui

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import standin.QaServer
import start.AppStart

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QATest {
    /**
     * Application context, used to resolve string resources so the assertions match whatever text
     * the resources hold.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openScreen and read by every view helper; touching it before openScreen throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: QAActivity

    /** Opens the Q&A screen from the main list's drawer, as a user does. */
    private fun openScreen() {
        // Drawer rows are matched only among the slider's currently attached children, so an entry
        // scrolled out of view could not be found.
        val main = AppStart.launch()
        val rows = main.findViewById<MaterialDrawerSliderView>(R.id.slider)!!.recyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == app.getString(R.string.qa_list_title) }.performClick()
        // The drawer click only records an intent on the main activity's shadow. The Q&A activity
        // is built from that recorded intent and taken through setup, so it gets the same extras
        // as a real start.
        screen = Robolectric.buildActivity(QAActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Waits for [condition] while the main looper's clock moves on (frames, posted work). */
    private fun waitFor(condition: () -> Boolean) = AppStart.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); condition() }

    /**
     * The non-null assertion makes a missing view fail at the lookup rather than later with a less
     * clear error.
     */
    private fun <T : View> view(id: Int): T = screen.findViewById(id)!!

    /** Opens the add-question screen with the list's button. */
    private fun addQuestion() {
        // fabHolder is nullable; the !! fails the test if the list screen has no add button.
        screen.fabHolder!!.fab.performClick()
        // The question input exists only once the add-question screen is shown, so its presence
        // marks that the switch has happened.
        waitFor { screen.findViewById<View>(R.id.questionInput) != null }
    }

    /** Sends [text] and waits until the request has ended. */
    private fun send(text: String) {
        view<EditText>(R.id.questionInput).setText(text)
        view<View>(R.id.sendButton).performClick()
        // Waiting for the send button to be enabled again is what marks the end of the request,
        // whether it succeeded or failed.
        waitFor { view<View>(R.id.sendButton).isEnabled }
    }

    /** Asks [text] and goes back to the list; returns the answer shown. */
    private fun askAndReturn(text: String): String {
        addQuestion()
        send(text)
        waitFor { view<TextView>(R.id.answerText).visibility == View.VISIBLE }
        // The answer is read before onSupportNavigateUp, so it comes from the answer screen and
        // not from the list.
        return view<TextView>(R.id.answerText).text.toString().also { screen.onSupportNavigateUp() }
    }

    /** The list's row of [question], if shown. */
    private fun rowOf(question: String): View? = ArrayList<View>()
        .also { screen.window.decorView.findViewsWithText(it, question, View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { it.id == R.id.textViewQADescription }?.parent?.parent as View?

    @Test
    fun aDictatedQuestionIsAnsweredCitingTheEntryWhoseCitationOpensAndStaysListed() {
        openScreen()
        // getTitleByName suspends, so runBlocking fetches the entry whose id must appear in the
        // answer and in the detail intent.
        val asthma = runBlocking { RepoItems.getTitleByName("Asthma") }
        addQuestion()
        view<View>(R.id.voiceButton).performClick()
        // Tapping the voice button starts an activity for result. The recorded intent is checked
        // and then replied to, so the result goes back to the request that started it.
        val speech = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        // Two results are given. The first is the recognizer's best match; the second, lower match
        // must not reach the input.
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("What triggers asthma?", "What triggers as ma?")))
        // The recognizer's best match alone becomes the question.
        assertEquals("What triggers asthma?", view<EditText>(R.id.questionInput).text.toString())
        view<View>(R.id.sendButton).performClick()
        waitFor { view<TextView>(R.id.answerText).visibility == View.VISIBLE }
        val citations = view<RecyclerView>(R.id.citationsList)
        // Citations bind after the answer appears, so the list is waited on separately before its
        // first row is read.
        waitFor { citations.childCount > 0 }
        AppStart.screenshot(screen, "qa_answer")
        assertTrue(view<TextView>(R.id.answerText).text.startsWith("Asthma: \u201c"))
        // For example, if asthma.id is 12, the answer must contain "[12]".
        assertTrue(view<TextView>(R.id.answerText).text.contains("[${asthma.id}]"))

        val cited = citations.getChildAt(0)
        assertEquals("Asthma", cited.findViewById<TextView>(R.id.citationTitle)!!.text.toString())
        cited.performClick()
        // The citation's start is read from the application's shadow. The intent must name
        // DetailActivity and carry the entry's id under "item_id"; -1 would mean the extra is
        // absent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertEquals(asthma.id, opened.getIntExtra("item_id", -1))

        // Finishing and reopening builds a fresh activity, so the row found next must come from
        // stored questions and not from the old screen's state.
        screen.finish()
        openScreen()
        waitFor { rowOf("What triggers asthma?") != null }
        AppStart.screenshot(screen, "qa_list")
        assertNotNull(rowOf("What triggers asthma?"))
    }

    @Test
    fun aQuestionIsDeletedFromTheList() {
        openScreen()
        askAndReturn("Where does the aorta start?")
        waitFor { rowOf("Where does the aorta start?") != null }
        // rowOf climbs two parents from the description text to the row, which holds the delete
        // button.
        rowOf("Where does the aorta start?")!!.findViewById<View>(R.id.buttonDelete)!!.performClick()
        // The confirmation dialog may show only after posted work runs, so the latest dialog is
        // polled until its OK button exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonOk) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOk)!!.performClick()
        waitFor { rowOf("Where does the aorta start?") == null }
        assertNull(rowOf("Where does the aorta start?"))
    }

    @Test
    fun anAnswerIsRatedAndShared() {
        openScreen()
        val answer = askAndReturn("What is the aorta?")
        waitFor { rowOf("What is the aorta?") != null }
        // Tapping the stored question's row opens it again; its answer text fills in later, so it
        // is waited on.
        rowOf("What is the aorta?")!!.performClick()
        waitFor { screen.findViewById<TextView>(R.id.answerText)?.text?.isNotEmpty() == true }

        AppStart.screenshot(screen, "qa_detail")
        view<View>(R.id.shareButton).performClick()
        // Share goes through a chooser. The started intent wraps the real send intent in
        // EXTRA_INTENT, and that intent's text must contain the answer read earlier.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Answer: $answer"))

        view<View>(R.id.thumbDownButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.okButton) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // Picking "incorrect" before OK sets the reason that is sent. QaServer.feedback records
        // each submission, and the last one must carry INCORRECT with thumbsUp false.
        dialog.findViewById<View>(R.id.incorrectRadioButton)!!.performClick()
        dialog.findViewById<View>(R.id.okButton)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.qa_feedback_sent) }
        assertEquals(app.getString(R.string.qa_feedback_sent), ShadowToast.getTextOfLatestToast())
        assertEquals("INCORRECT", QaServer.feedback.last()["reason"])
        assertEquals(false, QaServer.feedback.last()["thumbsUp"])
    }

    @Test
    fun aBlankQuestionIsNotSentAndAServiceErrorReEnablesTheInput() {
        openScreen()
        addQuestion()
        // The toast count is taken before sending so the test can show that a blank question adds
        // no toast at all.
        val toasts = ShadowToast.shownToastCount()
        // Only spaces: nothing is sent, so the answer stays GONE and the toast count is unchanged.
        send("   ")
        assertEquals(View.GONE, view<View>(R.id.answerText).visibility)
        assertEquals(toasts, ShadowToast.shownToastCount())

        // The service refuses a question with no word to look up.
        send("What is it?")
        // On failure the send-failed toast shows, the send button and message input stay enabled
        // for another try, and no answer is visible.
        assertEquals(app.getString(R.string.qa_send_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(view<View>(R.id.sendButton).isEnabled && view<View>(R.id.messageInput).isEnabled)
        assertFalse(view<View>(R.id.answerText).visibility == View.VISIBLE)
    }
}
