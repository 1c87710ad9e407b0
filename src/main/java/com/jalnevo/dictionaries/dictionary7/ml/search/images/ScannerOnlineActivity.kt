/*
 * Runs the live scanner screen around a shared WorkflowModel: onCreate builds the views and the
 * hidden result sheet, then registers observers on the model's state, object to search and
 * searched result. onResume asks for the camera if needed and moves the model to DETECTING through
 * startDetecting. The CameraSource created there feeds frames to a FrameLabeler, which pushes
 * states and the object to search back into the model. The activity keeps the last state acted on
 * in workflowState, which onPause and startDetecting reset, and updateSearchPanel keeps the
 * preview stopped from CONFIRMED on. The camera source lives until onDestroy releases it.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.images.CountActiveScanner
import app.search.images.FunctionObserverAdapter
import app.search.images.ScannerBottomSheetCallback
import app.search.images.SearchLaunchFunction
import app.search.images.SearchResultHandler
import app.search.images.WorkflowStateObserver
import app.settings.CameraSettingsActivity
import com.sylerel.medical.app.application.AppServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.common.collect.ImmutableList
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.CameraSource
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.CameraSourcePreview
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.FrameLabeler
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.GraphicOverlay
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel.WorkflowState
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.BottomSheetScrimView
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.Product
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.ProductAdapter
import com.jalnevo.dictionaries.dictionary7.search_by_images.R as SearchByImagesR
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.common.LocaleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The live camera scanner: shows the camera preview with prompts, searches the dictionary for an
 * object handed to [WorkflowModel.objectToSearch], and lists the entries found in a bottom sheet.
 */
class ScannerOnlineActivity : AppCompatActivity() {

    /**
     * Null only when onCreate left early to restart the app; onResume and stopCameraPreview return
     * when it is.
     */
    var workflowModel: WorkflowModel? = null
    /**
     * The state last acted on. updateSearchPanel reads it to show the scrim, and startDetecting
     * and onPause set it to NOT_STARTED.
     */
    var workflowState: WorkflowState? = null
    /**
     * Created on the first startDetecting and kept across pauses, so the camera and labeler are
     * reused; onDestroy releases it.
     */
    var cameraSource: CameraSource? = null
    var cameraPreview: CameraSourcePreview? = null
    var graphicOverlay: GraphicOverlay? = null
    var promptView: Chip? = null
    var promptAnimator: Animator? = null
    /** Dims the frozen preview while an object is being searched. */
    var scrimView: View? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var bottomSheetScrim: BottomSheetScrimView? = null
    var bottomSheetTitle: TextView? = null
    var productRecyclerView: RecyclerView? = null
    var thumbnail: Bitmap? = null
    var productsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As on the photo screen, the views are set up only when StaticData is loaded.
        if (!StaticData.isLoaded) {
            // Returning here leaves every view field and workflowModel null.
            AppServices.container().restartApp(this)
            return
        }
        StaticData.initActivity(this)
        setContentView(SearchByImagesR.layout.activity_live_object)

        cameraPreview = findViewById(SearchByImagesR.id.camera_preview)
        graphicOverlay = findViewById(SearchByImagesR.id.camera_preview_graphic_overlay)
        scrimView = findViewById(SearchByImagesR.id.search_scrim_view)

        // requireViewById throws if the chip is missing, so the animator always gets a view to
        // fade.
        val promptView = ActivityCompat.requireViewById<Chip>(this, SearchByImagesR.id.bottom_prompt_chip)
        // Animates the chip's alpha from 0 to 1 over 200 ms; it is only built here, not started.
        promptAnimator = ObjectAnimator.ofFloat(promptView, View.ALPHA, 0f, 1f).setDuration(PROMPT_FADE_IN_MS)
        this.promptView = promptView
        findViewById<View>(SearchByImagesR.id.settings_button).setOnClickListener {
            startActivity(Intent(this, CameraSettingsActivity::class.java))
        }

        setUpBottomSheet()
        setUpWorkflowModel()
    }

    override fun attachBaseContext(base: Context) {
        // The base context passes through LocaleHelper before it is attached. SplitCompat then
        // lets this activity reach the code and resources of the installed feature split, such as
        // the SearchByImagesR layout.
        super.attachBaseContext(LocaleHelper.onAttach(base))
        SplitCompat.installActivity(this)
    }

    private fun setUpBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(ActivityCompat.requireViewById<View>(this, SearchByImagesR.id.bottom_sheet))
        bottomSheetBehavior.addBottomSheetCallback(ScannerBottomSheetCallback(this))
        // Starts hidden, so only the preview is seen at first.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        this.bottomSheetBehavior = bottomSheetBehavior

        val bottomSheetScrim = ActivityCompat.requireViewById<BottomSheetScrimView>(this, SearchByImagesR.id.bottom_sheet_scrim_view)
        // Tapping outside the sheet closes it, which resumes detecting.
        bottomSheetScrim.setOnClickListener { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        this.bottomSheetScrim = bottomSheetScrim

        bottomSheetTitle = findViewById(SearchByImagesR.id.bottom_sheet_title)
        val productRecyclerView = ActivityCompat.requireViewById<RecyclerView>(this, SearchByImagesR.id.product_recycler_view)
        // The list's own size does not change with its items, which lets RecyclerView skip
        // relayout when they change.
        productRecyclerView.setHasFixedSize(true)
        productRecyclerView.layoutManager = LinearLayoutManager(this)
        // Starts with an empty list of products.
        productRecyclerView.adapter = ProductAdapter(ImmutableList.of<Product>())
        this.productRecyclerView = productRecyclerView
    }

    private fun setUpWorkflowModel() {
        // Scoped to this activity, so the same model, with its state and results, survives
        // configuration changes.
        val workflowModel = ViewModelProvider(this).get(WorkflowModel::class.java)
        this.workflowModel = workflowModel
        workflowModel.workflowState.observe(this, WorkflowStateObserver(this))
        // There are two observers on objectToSearch: this one starts the search and the next
        // counts the use. Both run for every new object, in the order they were registered.
        workflowModel.objectToSearch.observe(this, FunctionObserverAdapter(SearchLaunchFunction(workflowModel, this)))
        // Each object searched is one use of the scanner.
        workflowModel.objectToSearch.observe(this, Observer {
            // The count runs on the IO dispatcher in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO, block = CountActiveScanner(this))
        })
        workflowModel.searchedObject.observe(this, FunctionObserverAdapter(SearchResultHandler(this, 0)))
    }

    override fun onResume() {
        super.onResume()
        // workflowModel is null when onCreate returned early; then nothing starts.
        val workflowModel = workflowModel ?: return
        // Marks the camera frozen before starting, so stopCameraPreview does nothing until the
        // preview is marked live.
        workflowModel.markCameraFrozen()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startDetecting()
        } else {
            // On a grant the camera starts from onRequestPermissionsResult; on a denial nothing
            // starts until the next onResume asks again.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request gives empty grantResults; firstOrNull then yields null and
        // detecting does not start.
        if (requestCode == CAMERA_PERMISSION_REQUEST &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            startDetecting()
        }
    }

    /** Goes (back) to DETECTING, which starts the camera preview. */
    private fun startDetecting() {
        if (cameraSource == null) {
            // workflowModel is non-null here because both callers are reached only after onResume
            // found it set.
            cameraSource = CameraSource(this, FrameLabeler(graphicOverlay!!, workflowModel!!))
        }
        // Forgetting the shown state lets the observer act on DETECTING even if it was the last one.
        workflowState = WorkflowState.NOT_STARTED
        workflowModel?.setWorkflowState(WorkflowState.DETECTING)
    }

    override fun onPause() {
        super.onPause()
        // Forgets the shown state so the DETECTING set on return is acted on, then stops the
        // preview.
        workflowState = WorkflowState.NOT_STARTED
        stopCameraPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // release stops the camera and closes the labeler, so the reference is dropped and a later
        // startDetecting would build a fresh source.
        cameraSource?.release()
        cameraSource = null
    }

    override fun onBackPressed() {
        // While the sheet is shown, back only hides it.
        val bottomSheetBehavior = bottomSheetBehavior
        if (bottomSheetBehavior != null && bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    /**
     * From CONFIRMED on, the preview stays frozen on the object while it is searched and its
     * results are shown; the preview is dimmed while the search runs.
     */
    fun updateSearchPanel() {
        stopCameraPreview()
        // The scrim shows only in SEARCHING and is gone in every other state, including SEARCHED.
        scrimView?.visibility = if (workflowState == WorkflowState.SEARCHING) View.VISIBLE else View.GONE
    }

    private fun stopCameraPreview() {
        val workflowModel = workflowModel ?: return
        // Marks the camera frozen before stopping, so repeated calls stop the preview once.
        // cameraPreview.stop also drops its source, so the next start must pass it again.
        if (workflowModel.isCameraLive) {
            workflowModel.markCameraFrozen()
            cameraPreview?.stop()
        }
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to tell the camera request from
         * others.
         */
        private const val CAMERA_PERMISSION_REQUEST = 1
        private const val PROMPT_FADE_IN_MS = 200L
    }
}
