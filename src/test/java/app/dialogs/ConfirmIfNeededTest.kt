/*
 * A Robolectric test of the confirmation shown before lists are imported. Ticking its checkbox and
 * pressing OK must both open the document picker and store confirmImportLists in dialog_prefs.
 * After that, the same choice opens the picker with no dialog.
 */
package app.dialogs

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import files.ListsFileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class ConfirmIfNeededTest {
    @Test
    fun confirmingWithDontAskAgainSkipsTheNextConfirmation() {
        val app = RuntimeEnvironment.getApplication()
        // DISABLE_ADS is stored as purchased before launch, so that state is already in place when
        // the main screen starts.
        PreferencesHelper.savePurchase(app, PreferencesHelper.Purchase.DISABLE_ADS, true)
        val main = AppStart.launch() as FragmentActivity
        val confirmation = { main.supportFragmentManager.findFragmentByTag("ConfirmationDialog") as DialogFragment? }
        // Loading lists asks first; the box shows the stored choice once it is read.
        ListsFileTest.choose(main, 1)
        // Waits over 300 ms of real time so the checkbox has shown the stored choice before the
        // test ticks it.
        val shown = System.currentTimeMillis()
        AppStart.waitFor { System.currentTimeMillis() - shown > 300 }
        val dialog = confirmation()!!.dialog!!
        dialog.findViewById<CheckBox>(R.id.dialogCheckbox).isChecked = true
        dialog.findViewById<View>(R.id.buttonOk).performClick()
        // The first press of OK must start the picker for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(main).nextStartedActivityForResult.intent.action)

        val prefs = app.getSharedPreferences("dialog_prefs", 0)
        // The choice is written asynchronously, so the second pick waits until the preference
        // reads true.
        AppStart.waitFor { prefs.getBoolean("confirmImportLists", false) }
        ListsFileTest.choose(main, 1)
        // No fragment with the dialog's tag may exist after the second choice.
        assertNull(confirmation())
        // Robolectric's nextStartedActivityForResult removes the intent it returns, so this
        // assertion checks a new picker start, not the first one.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(main).nextStartedActivityForResult.intent.action)
    }
}
