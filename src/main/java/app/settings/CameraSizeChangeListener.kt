/*
 * Listens for a new preview size, shows it as the preference summary and saves the paired picture
 * size in default shared preferences.
 */
package app.settings

import android.preference.PreferenceManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import java.util.HashMap

/**
 * Shows the chosen preview size as the summary and stores the matching picture size in shared preferences.
 */
class CameraSizeChangeListener(
    val fragment: CameraSizeSettingsFragment,
    val previewPreference: ListPreference,
    val sizeMap: HashMap<String, String>
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws if the new value is not a String.
        val previewSize = newValue as String
        val activity = fragment.activity
        // Returning false rejects the change, so the preference keeps its old value when the
        // fragment has no activity.
        if (activity == null) {
            return false
        }

        previewPreference.summary = previewSize
        // A preview without a paired picture yields null here, and putString with null removes the
        // stored key.
        val pictureSize = sizeMap[previewSize]
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        sharedPrefs.edit()
            .putString(activity.getString(R.string.pref_key_rear_camera_picture_size), pictureSize)
            .apply()
        return true
    }
}
