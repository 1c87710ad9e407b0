/*
 * Builds the rear camera preview size list by opening camera 0 and taking its size pairs from
 * BitmapLoader.getSizePairs. Each preview string becomes both an entry and its value, and previews
 * that have a picture size are mapped to it for CameraSizeChangeListener. Any exception removes
 * the preference, and the camera is released in every case.
 */
package app.settings

import android.hardware.Camera
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.search.images.BitmapLoader
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.CameraSizePair
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import java.util.HashMap

/**
 * Displays the camera size settings.
 */
class CameraSizeSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        setPreferencesFromResource(R.xml.preferences, s)

        // The !! requires the preferences XML to define this key.
        val previewPreference = findPreference<ListPreference>(
            getString(R.string.pref_key_rear_camera_preview_size),
        )!!

        var camera: Camera? = null
        try {
            // Camera.open throws when the camera is missing or already in use, which leads to the
            // catch below.
            camera = Camera.open(0)

            val previewSizeList = BitmapLoader.getSizePairs(camera!!)
            // The array is sized to the pair list, and every slot is filled in the loop.
            val previewSizes = arrayOfNulls<CharSequence>(previewSizeList.size)

            val sizeMap = HashMap<String, String>()
            for (i in previewSizeList.indices) {
                val previewSize: CameraSizePair = previewSizeList[i]
                previewSizes[i] = previewSize.preview.toString()
                if (previewSize.picture != null) {
                    // Only pairs that have a picture size are mapped, so the listener may look up
                    // null.
                    sizeMap[previewSize.preview.toString()] = previewSize.picture!!.toString()
                }
            }

            previewPreference.entries = previewSizes
            previewPreference.entryValues = previewSizes
            // The summary shows the currently stored entry; it is null if the saved value is not
            // in this list.
            previewPreference.summary = previewPreference.entry
            previewPreference.onPreferenceChangeListener = CameraSizeChangeListener(
                this,
                previewPreference,
                sizeMap
            )
        } catch (e: Exception) {
            // Without a usable camera the preview size setting is hidden.
            previewPreference.parent?.removePreference(previewPreference)
        } finally {
            // The camera is null here if open threw; otherwise it is released whether or not setup
            // succeeded.
            camera?.release()
        }
    }
}
