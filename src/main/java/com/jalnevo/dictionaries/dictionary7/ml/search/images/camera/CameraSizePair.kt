/*
 * Copies the deprecated Camera.Size values into android.util.Size, whose toString text
 * CameraSource compares with the sizes stored in preferences.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.hardware.Camera
import android.util.Size

/**
 * A camera preview size and the picture size of the same shape that goes with it, if any. Their
 * text form is "WIDTHxHEIGHT", e.g. "1280x720".
 */
@Suppress("DEPRECATION")
class CameraSizePair(previewSize: Camera.Size, pictureSize: Camera.Size?) {
    val preview: Size = Size(previewSize.width, previewSize.height)
    val picture: Size? = pictureSize?.let { Size(it.width, it.height) }
}
