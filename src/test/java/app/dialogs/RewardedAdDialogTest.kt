/*
 * Checks the gate on the main list's full-text filter. A first tap opens a dialog, and closing
 * that dialog leaves both the filter and the session flag off. A second tap, accepted with the
 * positive button, leads to a further dialog. The flag stays false until that dialog's button is
 * pressed, which turns on the flag and the filter. The flag is static state, so endSession clears
 * it after every test.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class RewardedAdDialogTest {

    @After
    fun endSession() {
        // The field is static, so it is read and written with a null receiver and outlives this
        // test instance. Without clearing it, the next test would start with full text already
        // unlocked.
        PreferencesHelper::class.java.getDeclaredField("fulltextSearchForSession").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Depth-first search: returns the view itself when it is a Button, otherwise the first Button
     * found among a group's children in child order, or null when there is none.
     */
    private fun button(view: View): Button? =
        view as? Button ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }

    @Test
    fun watchedAdUnlocksFullTextForTheSessionWhileClosingTheDialogDoesNot() {
        val main = AppStart.launch() as ItemsListActivity
        main.filterFulltext.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_close).performClick()
        AppStart.waitFor { true }
        assertFalse(main.filterFulltext.isChecked || PreferencesHelper.fulltextSearchForSession)

        main.filterFulltext.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Ends once the latest dialog is no longer the AlertDialog, that is, once the next dialog
        // has replaced it.
        AppStart.waitFor { ShadowDialog.getLatestDialog() !is AlertDialog }
        val ad = ShadowDialog.getLatestDialog()
        // Showing this dialog must not unlock anything; the flag stays false until its button is
        // pressed.
        assertTrue(ad.isShowing && !PreferencesHelper.fulltextSearchForSession)
        button(ad.window!!.decorView)!!.performClick()
        AppStart.waitFor { main.filterFulltext.isChecked }
        assertTrue(PreferencesHelper.fulltextSearchForSession && main.filterFulltext.isChecked)
    }
}
