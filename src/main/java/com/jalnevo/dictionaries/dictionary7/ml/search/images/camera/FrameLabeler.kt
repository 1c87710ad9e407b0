/*
 * Called from the camera's preview callback, process turns one frame at a time into an upright
 * bitmap and hands it to an ML Kit custom image labeler; results come back on the main thread
 * through executor. onLabels counts consecutive frames with the same top label, sets the workflow
 * state from that count and draws the reticle. On the third such frame it builds a whole-frame
 * DetectedObject and publishes it as objectToSearch. Only DETECTING, DETECTED and CONFIRMING let
 * frames in, so labeling pauses once a search starts.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.core.content.ContextCompat
import app.overlay.IndexedDetection
import app.overlay.ReticleGraphic
import app.search.images.SearchedBitmap
import app.search.images.ShutdownAwareExecutor
import com.google.mlkit.common.model.LocalModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabel
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions
import com.google.mlkit.vision.objects.DetectedObject
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel.WorkflowState

/**
 * Labels the live scanner's camera frames with the photo search's model and moves the workflow:
 * without labels it is DETECTING (the reticle shows); with them DETECTED, then CONFIRMING while the
 * best label stays the same, and after [CONFIRM_FRAMES] such frames the frame goes to be searched.
 */
class FrameLabeler(private val graphicOverlay: GraphicOverlay, private val workflowModel: WorkflowModel) {

    /**
     * Labels below 0.20 confidence are dropped, at most five are returned, and the model is read
     * from the app's assets.
     */
    private val labeler = ImageLabeling.getClient(
        CustomImageLabelerOptions.Builder(LocalModel.Builder().setAssetFilePath(MODEL).build())
            .setConfidenceThreshold(0.20f)
            .setMaxResultCount(5)
            .build()
    )
    /**
     * Results run on the main thread, where setting LiveData values is allowed.
     */
    private val executor = ShutdownAwareExecutor(ContextCompat.getMainExecutor(graphicOverlay.context))
    private val reticleAnimator = CameraReticleAnimator(graphicOverlay)
    /**
     * Skips frames while one is being labelled; cleared when the task completes, successful or
     * not.
     */
    private var busy = false
    private var bestLabel: String? = null
    private var sameLabelFrames = 0

    /** Takes one NV21 preview frame; skipped while a frame is labelled or nothing is being detected. */
    fun process(frame: ByteArray, size: Size, rotationDegrees: Int) {
        val state = workflowModel.workflowState.value
        // A null state, NOT_STARTED and every state from CONFIRMED on drop the frame.
        if (busy || (state != WorkflowState.DETECTING && state != WorkflowState.DETECTED && state != WorkflowState.CONFIRMING)) {
            return
        }
        busy = true
        // Converted before labeling starts, so the camera buffer can be reused once this returns.
        val bitmap = toBitmap(frame, size.width, size.height, rotationDegrees)
        // Rotation is 0 because toBitmap already turned the frame upright.
        labeler.process(InputImage.fromBitmap(bitmap, 0)).addOnCompleteListener(executor) { task ->
            busy = false
            if (task.isSuccessful) {
                // A failed task changes neither the state nor the count; the next frame tries
                // again.
                onLabels(task.result, bitmap)
            }
        }
    }

    private fun onLabels(labels: List<ImageLabel>, bitmap: Bitmap) {
        graphicOverlay.clear()
        val best = labels.firstOrNull()?.text
        // With CONFIRM_FRAMES at 3, the labels cup, cup, cup give counts 1, 2 and 3: DETECTED,
        // CONFIRMING, then a search. The labels cup, book restart the count at 1.
        sameLabelFrames = if (best != null && best == bestLabel) sameLabelFrames + 1 else 1
        bestLabel = best
        if (best == null) {
            // With no labels the state goes back to DETECTING, and the reticle is still drawn.
            workflowModel.setWorkflowState(WorkflowState.DETECTING)
        } else if (sameLabelFrames < CONFIRM_FRAMES) {
            workflowModel.setWorkflowState(if (sameLabelFrames == 1) WorkflowState.DETECTED else WorkflowState.CONFIRMING)
        } else {
            // Cleared so that after the search the next label counts from 1 again.
            bestLabel = null
            // CONFIRMED is set and then at once SEARCHING; active observers are called for each in
            // turn before objectToSearch changes.
            workflowModel.setWorkflowState(WorkflowState.CONFIRMED)
            val objectLabels = labels.map { DetectedObject.Label(it.text, it.confidence, it.index) }
            // The box spans the whole frame, since labeling gives no location; the tracking id is
            // 0.
            val detectedObject = DetectedObject(Rect(0, 0, bitmap.width, bitmap.height), 0, objectLabels)
            workflowModel.setWorkflowState(WorkflowState.SEARCHING)
            workflowModel.objectToSearch.value = IndexedDetection(detectedObject, 0, SearchedBitmap(bitmap))
            // Returns before the reticle, which is only shown while detecting or confirming.
            return
        }
        // The overlay was cleared above, so each result leaves just this reticle.
        graphicOverlay.add(ReticleGraphic(graphicOverlay, reticleAnimator))
        reticleAnimator.start()
    }

    fun stop() {
        executor.shutdown.set(true)
        reticleAnimator.cancel()
        // A closed labeler is not reopened, so this FrameLabeler is done after stop.
        labeler.close()
    }

    companion object {
        private const val MODEL = "custom_models/ml_label_objects.tflite"
        private const val CONFIRM_FRAMES = 3

        /** Converts an NV21 frame (full-range BT.601, as cameras give it) to an upright bitmap. */
        fun toBitmap(frame: ByteArray, width: Int, height: Int, rotationDegrees: Int): Bitmap {
            // NV21 holds width*height luma bytes, then a half-height plane of interleaved V,U
            // bytes, one pair per 2x2 block.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // and 0xFF reads the signed byte as 0 to 255.
                    val luma = frame[y * width + x].toInt() and 0xFF
                    // For pixel (3,1) of a 4x2 frame, luma is at 7; chroma row 0 with x rounded
                    // down to 2 puts V at 10 and U at 11.
                    val chroma = width * height + (y / 2) * width + (x and 1.inv())
                    val v = (frame[chroma].toInt() and 0xFF) - 128
                    val u = (frame[chroma + 1].toInt() and 0xFF) - 128
                    val r = (luma + 1.402f * v).toInt().coerceIn(0, 255)
                    val g = (luma - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                    val b = (luma + 1.772f * u).toInt().coerceIn(0, 255)
                    // Opaque ARGB, with alpha 255 in the top byte.
                    pixels[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            if (rotationDegrees == 0) {
                return bitmap
            }
            val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            // For 90 or 270 the result is height by width; filtering smooths the rotated pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }
    }
}
