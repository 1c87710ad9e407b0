/*
 * Tests the live camera scanner screen, with CameraStandIn shadowing the camera and its surface
 * and with native graphics on. Both tests open the scanner the way a user does. Camera permission
 * is granted, the main screen's scanner button is tapped, the permission result is delivered, and
 * ScannerOnlineActivity is built from the recorded intent. One test feeds a frame of an entry's
 * colour and expects that entry's row. The other opens camera settings and stores a chosen size.
 * The photo and looper helpers come from SearchByImageTest.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceFragmentCompat
import app.settings.CameraSettingsActivity
import com.jalnevo.dictionaries.dictionary7.R
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageTest.Companion.entryColour
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageTest.Companion.idle
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageTest.Companion.photo
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppStart
import start.CameraStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraStandIn::class, CameraStandIn.Surface::class])
class ScannerOnlineTest {

    @Test
    fun scannerFedAnEntrysColourShowsTheEntry() {
        // The camera hands out this solid-colour image, which the labelling model gives to entity
        // 1016, shown as Kidney.
        CameraStandIn.image = photo(entryColour(1016))
        val scanner = openScanner()
        // The bottom sheet's title switching to the custom-model text marks the arrival of
        // results; waitFor throws after about 10 s otherwise.
        waitFor { scanner.bottomSheetTitle?.text == scanner.getString(R.string.buttom_sheet_custom_model_title) }
        val row = scanner.productRecyclerView!!.getChildAt(0)
        assertEquals("Kidney", row.findViewById<TextView>(R.id.product_title).text.toString())
    }

    @Test
    fun settingsListCameraSizesAndStoreTheChosenOne() {
        // No image is fed here; this test only uses the settings screens.
        CameraStandIn.image = null
        val scanner = openScanner()
        scanner.findViewById<View>(R.id.settings_button).performClick()
        // The settings activity is built from the intent that the scanner's settings button
        // started.
        val settings = Robolectric.buildActivity(CameraSettingsActivity::class.java, shadowOf(scanner).nextStartedActivity)
            .setup().get()
        idle()
        (settings.supportFragmentManager.fragments[0] as PreferenceFragmentCompat).listView.getChildAt(0).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val sizes = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("320x240", "640x480"), sizes)
        // Choosing the first entry, 320x240, must be stored as both the rear preview size and the
        // rear picture size.
        dialog.listView.performItemClick(null, 0, 0)
        idle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(settings)
        assertEquals("320x240", prefs.getString(settings.getString(R.string.pref_key_rear_camera_preview_size), null))
        assertEquals("320x240", prefs.getString(settings.getString(R.string.pref_key_rear_camera_picture_size), null))
    }

    /** From the main list's scanner button: the camera is asked for (and allowed) first. */
    private fun openScanner(): ScannerOnlineActivity {
        // Granted before launch; the screen still asks, and that request is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = AppStart.launch()
        main.findViewById<View>(R.id.scanner).performClick()
        // The screen asked with request code 0, and the same code is passed back with a granted
        // result so the scanner is started.
        assertEquals(0, shadowOf(main).lastRequestedPermission.requestCode)
        main.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        return Robolectric.buildActivity(ScannerOnlineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }
}
