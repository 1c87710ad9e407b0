/*
 * Starts the camera only when a start was requested and the SurfaceView's surface exists,
 * whichever comes second, by checking both flags in startIfReady. After a start it records the
 * preview size turned upright, passes it to the overlay and relayouts. onLayout then sizes every
 * child to the preview's shape, centred in the view. stop drops the source, so each resume must
 * call start again.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import java.io.IOException

/**
 * Shows the camera preview filling this view with the preview's shape kept (the overflow is cut
 * off), with the graphic overlay child laid over it at the same place and size.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var graphicOverlay: GraphicOverlay? = null
    private var cameraSource: CameraSource? = null
    /**
     * Null until a preview has started; until then the children fill the view.
     */
    private var uprightPreviewSize: Size? = null
    /**
     * Set by start and cleared once the camera has started or stopped, so a later surfaceCreated
     * does not restart a stopped camera.
     */
    private var startRequested = false
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The overlay is a child declared in the layout, so it can only be found after inflation.
        graphicOverlay = findViewById(R.id.camera_preview_graphic_overlay)
    }

    /** Starts [cameraSource] on this view's surface now, or once the surface has been created. */
    @Throws(IOException::class)
    fun start(cameraSource: CameraSource) {
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
        cameraSource = null
        startRequested = false
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        val source = cameraSource ?: return
        if (!startRequested || !surfaceAvailable) {
            return
        }
        // If start throws, startRequested stays true and the next surfaceCreated tries again.
        // Called through start, the exception reaches the caller; through surfaceCreated it is
        // logged.
        source.start(surfaceView.holder)
        startRequested = false
        source.previewSize?.let { size ->
            // A preview turned by a quarter shows its width as height.
            val upright = if (source.rotationDegrees % 180 == 0) size else Size(size.height, size.width)
            uprightPreviewSize = upright
            graphicOverlay?.setPreviewSize(upright)
            graphicOverlay?.clear()
        }
        // Relayout applies the new aspect ratio to the children.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutWidth = right - left
        val layoutHeight = bottom - top
        var childWidth = layoutWidth
        var childHeight = layoutHeight
        var dx = 0
        var dy = 0
        val size = uprightPreviewSize
        // Take a 1080x2000 view and a 720x1280 upright preview (ratio 0.5625). The view's 0.54 is
        // narrower, so the children get 1125 wide with dx = -22, cutting about 22 px off each
        // side. A wider view instead keeps full width and grows the height, centred by dy.
        if (size != null && layoutWidth > 0 && layoutHeight > 0) {
            val previewAspectRatio = size.width.toFloat() / size.height
            if (layoutWidth.toFloat() / layoutHeight > previewAspectRatio) {
                childHeight = (layoutWidth / previewAspectRatio).toInt()
                dy = (layoutHeight - childHeight) / 2
            } else {
                childWidth = (layoutHeight * previewAspectRatio).toInt()
                dx = (layoutWidth - childWidth) / 2
            }
        }
        for (i in 0 until childCount) {
            // Every child, preview and overlay alike, gets the same box, so overlay coordinates
            // line up with the preview.
            getChildAt(i).layout(dx, dy, dx + childWidth, dy + childHeight)
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: IOException) {
                Log.e(TAG, "Could not start the camera preview", e)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Nothing is stopped here; the flag only keeps startIfReady from using a missing
            // surface.
            surfaceAvailable = false
        }
    }

    companion object {
        private const val TAG = "CameraSourcePreview"
    }
}
