// Stand-in for the camera device under Robolectric: a rear camera that, while its preview runs, replays the image the
// run hands it (CameraStandIn.image) as NV21 preview frames every 100 ms; its Surface part creates a view's surface when
// the view is attached, as the system does. Use with @Config(shadows = [CameraStandIn::class, CameraStandIn.Surface::class]).
package start

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView

/**
 * Installed as the shadow of android.hardware.Camera. ShadowCamera keeps the preview state and the
 * preview callback, and this class adds the timed frames on top.
 */
@Suppress("DEPRECATION")
@Implements(Camera::class)
class CameraStandIn : ShadowCamera() {

    @Implementation
    override fun startPreview() {
        // super runs first so that isPreviewing is already true when the posted frames check it.
        super.startPreview()
        replay()
    }

    private fun replay() {
        // Without an image no frames are posted. An image set later takes effect only when
        // startPreview runs again.
        val photo = image ?: return
        // Each tick reposts itself, so frames arrive only while the main looper is idled or
        // advanced. stopPreview or release ends the chain at the next tick.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isPreviewing && !isReleased) {
                // The size is read on every tick, so a changed preview size applies to the next
                // frame, and nv21 decodes and rescales the image each time.
                val size = getParameters().previewSize
                invokePreviewCallback(nv21(photo, size.width, size.height))
                replay()
            }
        }, 100)
    }

    @Implements(SurfaceView::class)
    class Surface : ShadowSurfaceView() {
        @Implementation
        override fun onAttachedToWindow() {
            // The callbacks are copied with toList first, so a callback that adds or removes
            // holder callbacks does not disturb the loop.
            fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(fakeSurfaceHolder) }
        }
    }

    companion object {
        /** What the camera sees (an encoded image); handing it also fits the device with its rear camera (id 0). */
        var image: ByteArray? = null
            set(value) {
                field = value
                // Every assignment, including null, registers id 0 again. A default CameraInfo has
                // facing 0, which is CAMERA_FACING_BACK.
                ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
            }

        /** The image scaled to the frame size, in NV21 (full-range BT.601) as a camera gives it. */
        fun nv21(photo: ByteArray, width: Int, height: Int): ByteArray {
            // decodeByteArray gives null for unreadable bytes, and createScaledBitmap then throws.
            val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.size), width, height, true)
            // A Y plane of width*height bytes is followed by interleaved chroma at quarter
            // resolution; for example, 640x480 gives 307200 + 153600 = 460800 bytes.
            val frame = ByteArray(width * height * 3 / 2)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val p = bitmap.getPixel(x, y)
                    val r = p shr 16 and 0xFF
                    val g = p shr 8 and 0xFF
                    val b = p and 0xFF
                    // The weights sum to 1, so Y stays within 0..255. toByte keeps the low 8 bits,
                    // so values above 127 read as negative but carry the right unsigned value.
                    frame[y * width + x] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte()
                    // There is one chroma pair per 2x2 block, taken from its top-left pixel rather
                    // than averaged.
                    if (y % 2 == 0 && x % 2 == 0) {
                        // Each chroma row is width bytes (width/2 V,U pairs), so row y/2 starts at
                        // y/2*width and x is always even; for example, width 4, height 4, pixel
                        // (2,2) gives 16 + 4 + 2 = 22.
                        val chroma = width * height + y / 2 * width + x
                        // NV21 stores V (Cr) before U (Cb). coerceIn keeps extreme colours within
                        // a byte after truncation.
                        frame[chroma] = (0.5 * r - 0.418688 * g - 0.081312 * b + 128).toInt().coerceIn(0, 255).toByte()
                        frame[chroma + 1] = (-0.168736 * r - 0.331264 * g + 0.5 * b + 128).toInt().coerceIn(0, 255).toByte()
                    }
                }
            }
            return frame
        }
    }
}
