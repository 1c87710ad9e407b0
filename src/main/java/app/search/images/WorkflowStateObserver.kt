/*
 * Reacts to workflow state changes in ScannerOnlineActivity by updating the prompt chip, starting
 * the camera preview and refreshing the search panel. Each new state is stored on the activity, so
 * repeated states and nulls are ignored. The prompt's visibility before and after the switch
 * decides whether its entering animation plays.
 */
package app.search.images

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel.WorkflowState
import com.jalnevo.dictionaries.dictionary7.search_by_images.R
import java.io.IOException

class WorkflowStateObserver(private val activity: ScannerOnlineActivity) : Observer<WorkflowState?> {
    override fun onChanged(workflowState: WorkflowState?) {
        if (workflowState == null || activity.workflowState == workflowState) {
            return
        }
        activity.workflowState = workflowState
        // promptView must already be set, because the !! throws otherwise; the old visibility is
        // read before any branch changes it.
        val wasPromptChipGone = activity.promptView!!.visibility == View.GONE
        activity.scrimView?.visibility = View.GONE
        when (workflowState) {
            WorkflowState.DETECTING, WorkflowState.DETECTED, WorkflowState.CONFIRMING -> {
                activity.promptView?.visibility = View.VISIBLE
                activity.promptView?.setText(
                    if (workflowState == WorkflowState.CONFIRMING) R.string.prompt_hold_camera_steady
                    else R.string.prompt_point_at_an_object
                )
                val cameraSource = activity.cameraSource
                val workflowModel = activity.workflowModel
                // The preview starts only while the model is not yet live. On IOException the
                // camera source is released and cleared, so later detection states skip the start.
                if (cameraSource != null && workflowModel != null && !workflowModel.isCameraLive) {
                    try {
                        workflowModel.markCameraLive()
                        activity.cameraPreview?.start(cameraSource)
                    } catch (e: IOException) {
                        Log.e("ScannerOnlineActivity", "Failed to start camera preview!", e)
                        cameraSource.release()
                        activity.cameraSource = null
                    }
                }
            }

            WorkflowState.CONFIRMED -> {
                activity.promptView?.visibility = View.VISIBLE
                activity.promptView?.setText(R.string.prompt_searching)
                activity.updateSearchPanel()
            }

            WorkflowState.SEARCHING -> {
                activity.promptView?.visibility = View.GONE
                activity.updateSearchPanel()
            }

            WorkflowState.SEARCHED -> activity.updateSearchPanel()
            else -> activity.promptView?.visibility = View.GONE
        }

        val shouldPlayPromptChipEnteringAnimation = wasPromptChipGone && activity.promptView?.visibility == View.VISIBLE
        // The animation plays only when the chip goes from gone to visible. With no animator this
        // check is false, and an animation that is already running is not restarted.
        if (shouldPlayPromptChipEnteringAnimation && activity.promptAnimator?.isRunning == false) {
            activity.promptAnimator?.start()
        }
    }
}
