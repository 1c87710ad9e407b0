/*
 * Runs an on-device image-labeling search over a picture the user picks or sends, and shows the
 * outcome as a dot overlay, a horizontal card strip and a product bottom sheet. onCreate builds
 * the views and an ML Kit labeler from a bundled TFLite model. It then passes any incoming intent
 * URI to processImageUri and opens the system picker, whose result returns through
 * onActivityResult to the same method. processImageUri either puts the scan behind a rewarded-ad
 * dialog or calls displayImage, which loads the bitmap and starts labeling with listener objects
 * built around this activity. Because those helpers receive the activity itself, the public fields
 * and methods are the state they can share with it.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images

import app.core.AppLogger
import app.core.DependencyFactory
import app.dialogs.RewardedAdDialog
import app.search.images.BitmapLoader
import app.search.images.ClickListenerFactory
import app.search.images.DetectedObjectsHandler
import app.search.images.DetectionListener
import app.search.images.ItemSpacingDecoration
import app.search.images.PickedUriCallback
import app.search.images.ScannerCountIncrement
import app.search.images.SearchActivityHandler
import app.search.images.SheetStateListener
import app.search.images.ToastCountdownTimer
import utils.ExceptionUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylerel.medical.app.application.AppServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.common.model.LocalModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeler
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions
import com.sylerel.medical.app.ads.AdsManager
import com.sylerel.medical.app.data.models.StaticData
import com.sylerel.medical.app.ui.common.LocaleHelper
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import com.jalnevo.dictionaries.dictionary7.R
import com.jalnevo.dictionaries.dictionary7.ml.search.images.objectdetection.StaticObjectDotView
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.BottomSheetScrimView
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.PreviewCardAdapter
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.Product
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.ProductAdapter
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject
import com.jalnevo.dictionaries.dictionary7.search_by_images.R as SearchByImagesR
import java.io.IOException
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the one click listener for the loading view, the scrim, the close button and the
 * photo-library button, and onClick dispatches on the view id.
 */
class SearchByImageActivity : AppCompatActivity(), View.OnClickListener{

    /**
     * TreeMap keeps its entries ordered by ascending Int key, whatever order they are inserted in.
     */
    val sortedResults = TreeMap<Int, SearchedObject>()
    var detectedCount = 0
    var loadingView: View? = null
    var bottomPromptChip: Chip? = null
    var inputImageView: ImageView? = null
    var cardRecyclerView: RecyclerView? = null
    var dotViewContainer: ViewGroup? = null
    var bottomSheetBehavior: BottomSheetBehavior<View?>? = null
    var scrimView: BottomSheetScrimView? = null
    var bottomSheetTitle: TextView? = null
    var productRecyclerView: RecyclerView? = null
    var bitmap: Bitmap? = null
    var searchedObject: SearchedObject? = null
    var dotViewSize = 0
    /**
     * Both dot indices start at UNSET, which is 0, the same value as the index of the first child
     * in the dot container.
     */
    var pendingDotIndex = UNSET
    var selectedDotIndex = UNSET
    var imageLabeler: ImageLabeler? = null

    override fun onBackPressed() {
        // Back first hides an open or collapsed sheet, and only a press made while the sheet is
        // already hidden leaves the activity.
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            super.onBackPressed()
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // When StaticData is not loaded, no layout is set and the app is restarted through the
        // service container.
        if(StaticData.isLoaded){
            StaticData.initActivity(this)

            setContentView(SearchByImagesR.layout.activity_static_object)

            val loadingView = findViewById<View>(SearchByImagesR.id.loading_view)
            loadingView.setOnClickListener(this@SearchByImageActivity)
            this@SearchByImageActivity.loadingView = loadingView
            bottomPromptChip = findViewById(SearchByImagesR.id.bottom_prompt_chip)
            inputImageView = findViewById(SearchByImagesR.id.input_image_view)

            val cardRecyclerView = findViewById<RecyclerView>(SearchByImagesR.id.card_recycler_view)
            cardRecyclerView.setHasFixedSize(true)
            cardRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            val cardRecyclerViewItemSpacingDecoraor = ItemSpacingDecoration(cardRecyclerView.resources)
            cardRecyclerView.addItemDecoration(cardRecyclerViewItemSpacingDecoraor)

            this@SearchByImageActivity.cardRecyclerView = cardRecyclerView

            dotViewContainer = findViewById(SearchByImagesR.id.dot_view_container)
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            dotViewSize = resources.getDimensionPixelOffset(SearchByImagesR.dimen.static_image_dot_view_size)

            val bottomSheetBehavior =
                BottomSheetBehavior.from<View?>(findViewById(SearchByImagesR.id.bottom_sheet))
            bottomSheetBehavior.setBottomSheetCallback(SheetStateListener(this))
            // The sheet starts hidden, so onBackPressed exits at once until showProducts collapses
            // it.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            this.bottomSheetBehavior = bottomSheetBehavior

            val scrimView = findViewById<BottomSheetScrimView>(SearchByImagesR.id.bottom_sheet_scrim_view)
            scrimView.setOnClickListener(this@SearchByImageActivity)
            this.scrimView = scrimView

            bottomSheetTitle = findViewById(SearchByImagesR.id.bottom_sheet_title)
            productRecyclerView = findViewById(SearchByImagesR.id.product_recycler_view)
            // An empty ProductAdapter gives the list an adapter before any search has produced
            // products.
            if (productRecyclerView != null) {
                productRecyclerView!!.setHasFixedSize(true)
                productRecyclerView!!.layoutManager = LinearLayoutManager(this)
                productRecyclerView!!.adapter =
                    ProductAdapter(ImmutableList.of<Product>())
            }

            findViewById<View?>(SearchByImagesR.id.close_button).setOnClickListener(this)
            findViewById<View?>(SearchByImagesR.id.photo_library_button).setOnClickListener(this)

            // ML Kit drops labels scored below 0.20 and returns at most 5 labels per image.
            val customImageLabelerOptions = CustomImageLabelerOptions.Builder(
                LocalModel.Builder().setAssetFilePath("custom_models/ml_label_objects.tflite").build()
            )
                .setConfidenceThreshold(0.20f)
                .setMaxResultCount(5)
                .build()
            var detector: ImageLabeler? = null

            // Any Throwable from client creation leaves detector null, which later skips loading
            // the intent image and opening the picker.
            try {
                detector = ImageLabeling.getClient(customImageLabelerOptions)
            } catch (e: Throwable) {
                AppLogger.logError(TAG, e, ClickListenerFactory(1))
                val message = ExceptionUtils.toMessage(e)
                // Reporting to Crashlytics is wrapped on its own, so a failure to report is logged
                // and the toast is still shown.
                try {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (reportError: Throwable) {
                    AppLogger.logError("ExceptionUtils", reportError) { DependencyFactory(e, 0)() as String }
                }
                val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                // The toast and its timer are started together. The timer receives the toast and
                // this activity.
                val timer: CountDownTimer = ToastCountdownTimer(toast, this)
                toast.show()
                timer.start()
            }

            imageLabeler = detector
            if (imageLabeler != null) {
                val intent = intent
                val intentData = intent.data

                if (intentData != null) {
                    processImageUri(intentData)
                }

                // The picker opens even when an intent URI was just processed. Its result arrives
                // with request code 1.
                val action = Intent(Intent.ACTION_GET_CONTENT)
                action.addCategory(Intent.CATEGORY_OPENABLE)
                action.setType("image/*")
                startActivityForResult(action, 1)
            }
        }
        else{
            AppServices.container().restartApp(this)
        }
    }

    override fun attachBaseContext(base: Context)
    {
        // The locale wrapper must be applied before super so the activity's resources use the
        // chosen locale. SplitCompat then makes the feature split's code and resources, such as
        // SearchByImagesR, reachable from this activity.
        super.attachBaseContext(LocaleHelper.onAttach(base))
        SplitCompat.installActivity(this)
    }

    fun processImageUri(uri: Uri) {
        // When the scanner is inactive, the URI is kept in PickedUriCallback and no image is shown
        // until that callback acts.
        if (!PreferencesHelper.isScannerActive(this)) {
            RewardedAdDialog.showRewardedAdDialogDefaults(
                this,
                AdsManager.Companion.Place.ScannerImage,
                R.string.scanner_active_rewarded_ads_message,
                R.string.scanner_active_rewarded_ads_title,
                SearchActivityHandler(this, 0),
                ClickListenerFactory(2),
                ClickListenerFactory(3),
                PickedUriCallback(this, uri))
        } else {
            // ScannerCountIncrement is built on the IO dispatcher within lifecycleScope, so it is
            // cancelled if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                ScannerCountIncrement(this@SearchByImageActivity)
            }
            // displayImage runs at once on the calling thread and does not wait for the coroutine.
            displayImage(uri)
        }
    }

    fun displayImage(uri: Uri) {
        // Clear the overlay and input bitmap from previous recognition.
        inputImageView?.setImageDrawable(null)
        bottomPromptChip?.visibility = View.GONE
        cardRecyclerView?.adapter = PreviewCardAdapter(
            ImmutableList.of(),
            SearchActivityHandler(this, 1)
        )
        cardRecyclerView?.clearOnScrollListeners()
        dotViewContainer?.removeAllViews()
        // Resetting to UNSET makes the first dot index the current selection for the next
        // selectDot call.
        selectedDotIndex = UNSET

        var bitmapForDetection: Bitmap? = null
        var exception : Exception? = null

        // The bitmap is loaded on the calling thread. Any Exception is kept so it can be shown in
        // the chip message.
        try {
            bitmapForDetection = BitmapLoader.loadBitmap(this, uri)
        }
        catch (error: Exception) {
            exception = error
        }

        // The field is overwritten even on failure, so a failed load also clears the previous
        // bitmap.
        bitmap = bitmapForDetection
        if (bitmapForDetection == null) {
            Log.e(TAG, "Failed to load file: $uri", exception)

            val dialog = StringBuilder()
            dialog.append("Failed to load file: ")
            dialog.append(uri)
            dialog.append(", exception:")
            dialog.append(exception?.getLocalizedMessage())
            bottomPromptChip?.visibility = View.VISIBLE
            bottomPromptChip?.text = dialog.toString()

            return
        }

        inputImageView?.setImageBitmap(bitmapForDetection)

        loadingView?.visibility = View.VISIBLE

        bitmap?.let { loadedBitmap ->
            val image = InputImage.fromBitmap(loadedBitmap, 0)
            // Success and failure are reported through separate DetectionListener instances. Only
            // the success one wraps the image, the activity and the bitmap. The loading view made
            // visible above stays shown until code outside this method changes it.
            imageLabeler?.process(image)
                ?.addOnSuccessListener(
                    DetectionListener(DetectedObjectsHandler(image, this, loadedBitmap))
                )?.addOnFailureListener(
                    DetectionListener(this)
                )
        }

    }

    /**
     * Both the current and the new index must name existing children of the dot container.
     * Otherwise getChildAt returns null and the non-null cast throws.
     */
    fun selectDot(pendingIndex: Int) {
        (dotViewContainer?.getChildAt(selectedDotIndex) as StaticObjectDotView).animateSelection(false)
        selectedDotIndex = pendingIndex
        (dotViewContainer?.getChildAt(selectedDotIndex) as StaticObjectDotView).animateSelection(true)
    }

    /**
     * Stores the object so other code holding the activity can read it after the sheet opens.
     */
    fun showProducts(searchedObject: SearchedObject) {
        this.searchedObject = searchedObject
        val productList = searchedObject.productList
        bottomSheetTitle?.text = resources
            .getQuantityString(
                SearchByImagesR.plurals.bottom_sheet_title, productList.size, productList.size
            )
        productRecyclerView?.adapter = ProductAdapter(productList)
        // Peek height is half the height of the image view's parent. For example, a 1200 px parent
        // gives a 600 px peek. The cast throws if the image view or its parent is missing.
        bottomSheetBehavior?.setPeekHeight((inputImageView?.parent as View).height / 2)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request code 1 matches both picker launches. A cancelled pick with code 1 falls through
        // to super, and an OK result with no data URI is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val dataUri = data?.data
            if (dataUri != null) {
                processImageUri(dataUri)
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            SearchByImagesR.id.bottom_sheet_scrim_view -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            // The close button goes through onBackPressed, so with the sheet showing it only hides
            // the sheet.
            SearchByImagesR.id.close_button -> onBackPressed()
            SearchByImagesR.id.photo_library_button -> {
                val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
                pickIntent.setType("image/*")
                startActivityForResult(pickIntent, 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only IOException from close is caught and logged, after super.onDestroy has already run.
        try {
            imageLabeler?.close()
        } catch (e: IOException) {
            Log.e(TAG, "Failed to close the detector!", e)
        }

    }

    companion object {
        private const val TAG = "SearchByImageActivity"
        /**
         * UNSET is 0, so a reset index still points at the first dot rather than at no dot.
         */
        const val UNSET = 0
    }
}
