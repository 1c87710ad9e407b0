/*
 * Opens camera 0 with the old Camera API on start. It picks a size pair, sets focus and display
 * rotation and attaches the surface, then starts the preview with one reused NV21 buffer that each
 * frame passes through frameLabeler. start and stop are synchronized and keyed on camera, so a
 * second start while open is ignored and stop can run any number of times. previewSize and
 * rotationDegrees describe the running preview for CameraSourcePreview's layout, and release also
 * stops the labeler.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.content.Context
import android.hardware.Camera
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import androidx.preference.PreferenceManager
import app.search.images.BitmapLoader
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import java.io.IOException

/**
 * The rear camera of the live scanner: shows its preview on a surface, at the size chosen in the
 * camera settings when the camera offers it, and hands each preview frame to [frameLabeler].
 */
@Suppress("DEPRECATION")
class CameraSource(private val context: Context, private val frameLabeler: FrameLabeler? = null) {

    private var camera: Camera? = null

    /** The size of the running preview as the camera delivers it; null while stopped. */
    var previewSize: Size? = null
        private set

    /** Degrees clockwise the preview is turned to show upright on the display. */
    var rotationDegrees = 0
        private set

    /** Opens the camera and starts its preview on [surfaceHolder]; does nothing if it is running. */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // A second start while open keeps the old surface; stop first to move the preview.
        if (camera != null) {
            return
        }
        val camera = try {
            // Camera.open throws a RuntimeException when the camera is in use or missing; callers
            // only ever see IOException.
            Camera.open(CAMERA_ID)
        } catch (e: RuntimeException) {
            throw IOException("Could not open the camera", e)
        }
        try {
            val parameters = camera.parameters
            // With no pair, the camera keeps its default sizes.
            selectSizePair(camera)?.let { sizePair ->
                parameters.setPreviewSize(sizePair.preview.width, sizePair.preview.height)
                sizePair.picture?.let { parameters.setPictureSize(it.width, it.height) }
            }
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            camera.parameters = parameters
            rotationDegrees = displayOrientation()
            camera.setDisplayOrientation(rotationDegrees)
            camera.setPreviewDisplay(surfaceHolder)
            // Read back after setting the parameters, so the buffer and the frames use the size
            // the camera really delivers.
            val frameSize = camera.parameters.previewSize.let { Size(it.width, it.height) }
            camera.setPreviewCallbackWithBuffer { data, previewCamera ->
                frameLabeler?.process(data, frameSize, rotationDegrees)
                // Returning the one buffer lets the next frame arrive; frames that come while it
                // is out are dropped by the camera. process has already turned the bytes into a
                // bitmap, so they can be overwritten after it returns.
                previewCamera.addCallbackBuffer(data)
            }
            // NV21 takes 12 bits a pixel: 1280x720 needs 921,600 luma plus 460,800 chroma bytes,
            // 1,382,400 in all.
            camera.addCallbackBuffer(ByteArray(frameSize.width * frameSize.height * 3 / 2))
            camera.startPreview()
            val size = camera.parameters.previewSize
            previewSize = Size(size.width, size.height)
        } catch (e: Exception) {
            // The camera is released on any failure and this.camera stays null, so a later start
            // retries from scratch.
            camera.release()
            throw e as? IOException ?: IOException("Could not start the camera preview", e)
        }
        this.camera = camera
    }

    /** Stops the preview and frees the camera for other apps. */
    @Synchronized
    fun stop() {
        // release stops the preview as well; calling stop when nothing is open does nothing.
        camera?.release()
        camera = null
        previewSize = null
    }

    fun release() {
        stop()
        // Also stops the labeler, which the source cannot reopen.
        frameLabeler?.stop()
    }

    /**
     * The pair whose preview or picture size was stored by the camera settings, else the one whose
     * preview size is closest to [DEFAULT_PREVIEW_WIDTH] x [DEFAULT_PREVIEW_HEIGHT].
     */
    private fun selectSizePair(camera: Camera): CameraSizePair? {
        val sizePairs = BitmapLoader.getSizePairs(camera)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val previewSize = preferences.getString(context.getString(R.string.pref_key_rear_camera_preview_size), null)
        val pictureSize = preferences.getString(context.getString(R.string.pref_key_rear_camera_picture_size), null)
        // A stored preview size wins over a stored picture size, and a null preference matches
        // nothing. In the fallback against 1280x720, the pair 1280x960 scores 240 and 1920x1080
        // scores 1000, so 1280x960 is chosen.
        return sizePairs.firstOrNull { it.preview.toString() == previewSize }
            ?: sizePairs.firstOrNull { pictureSize != null && it.picture?.toString() == pictureSize }
            ?: sizePairs.minByOrNull {
                Math.abs(it.preview.width - DEFAULT_PREVIEW_WIDTH) + Math.abs(it.preview.height - DEFAULT_PREVIEW_HEIGHT)
            }
    }

    private fun displayOrientation(): Int {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(CAMERA_ID, cameraInfo)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayDegrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Front cameras are mirrored, so the sum is turned back: orientation 270 with display 0
        // gives 90. For the rear camera, orientation 90 gives 90 at display 0 and 0 at display 90.
        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + displayDegrees) % 360) % 360
        } else {
            (cameraInfo.orientation - displayDegrees + 360) % 360
        }
    }

    companion object {
        /** The rear camera, as the camera settings use it. */
        private const val CAMERA_ID = 0
        private const val DEFAULT_PREVIEW_WIDTH = 1280
        private const val DEFAULT_PREVIEW_HEIGHT = 720
    }
}
