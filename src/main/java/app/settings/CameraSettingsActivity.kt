/*
 * A settings activity that puts its fragment into the window's content view.
 */
package app.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The live scanner's settings screen: hosts [CameraSizeSettingsFragment]. */
class CameraSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, CameraSizeSettingsFragment()).commit()
        }
    }
}
