/*
 * Acts as a zero-argument function whose invoke picks one of twenty branches by switchId, casts
 * arg to the type that branch needs and returns its result. Results are log strings, an
 * activity-scoped view model, view model factories backed by a new QA repository, HTTP service
 * interfaces built through ServiceBuilder, a time mark, or Unit after launching a job, finishing
 * an activity or re-enabling input views. Both fields are fixed at construction, so one instance
 * always takes the same branch and arg must match it.
 */
package app.core

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.Strings
import app.database.AppDatabase
import app.network.ApiDataSource
import app.network.HttpClientFactory
import app.preview.ActionItem
import app.preview.NotifyAddedJob
import app.preview.PreviewFragment
import app.preview.PreviewHolder
import app.preview.PreviewLaunchJob
import app.preview.PreviewViewModel
import app.qa.data.QADatabaseProvider
import app.qa.data.QARepository
import app.qa.data.RequestInterceptor
import app.qa.ui.QADetailViewModelFactory
import app.qa.ui.QAListViewModelFactory
import app.rest.ServiceBuilder
import app.rest.converter.JsonConverterFactory
import app.view.SuspendHelper
import app.widget.LayoutResumeJob
import com.sylerel.medical.app.data.providers.RefContentProvider
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import com.sylerel.medical.app.ui.features.common.network.AuthApiService
import com.sylerel.medical.app.ui.features.qa_service.network.ApiQAService
import com.sylerel.medical.app.ui.features.qa_service.ui.QADetailFragment
import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion
import com.sylerel.medical.app.ui.features.qa_service.ui.QAListFragment
import com.sylerel.medical.app.ui.features.search_by_image_v2.ui.recognition_screen.DetailFragment
import com.sylerel.medical.app.ui.features.search_by_images.network.ApiImageClassifyService
import com.sylerel.medical.app.ui.galleryscreen.GalleryActivity
import com.sylerel.medical.app.ui.mainscreen.ItemsListActivity
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Creates services, view models and UI callbacks on demand; [switchId] selects which one.
 */
class DependencyFactory(
    val arg: Any?,
    val switchId: Int
) : () -> Any? {

    /**
     * A wrong arg type throws ClassCastException; every id outside 0 to 18 falls to the last
     * branch, which expects a ConstraintLayout.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                // A null throwable is accepted here; its message then reads as "unknown error".
                val e = arg as Throwable?
                val msg = e?.message ?: "unknown error"
                Strings.appendThree("exception crashlyticsRecordException ", msg, "}")
            }
            1 -> {
                val name = AppDatabase.databaseName()
                Strings.appendThree("openFTS - name:", name, ",  m_fts?.close() failed")
            }
            2 -> {
                val uri = arg as Uri
                RefContentProvider.uriMatcher
                "query uri$uri"
            }

            // Starts NotifyAddedJob in the ActionItem's lifecycleScope and returns Unit rather
            // than the Job, so the caller gets no handle to cancel it.
            3 -> {
                (arg as ActionItem).lifecycleScope.launch(block = NotifyAddedJob(2, null))
                Unit
            }
            4 -> {
                (arg as DetailActivity).finishAndRemoveTask()
            }
            5 -> {
                val fragment = arg as PreviewFragment
                val activity = fragment.requireActivity()
                // Scoping ViewModelProvider to the host activity rather than the fragment gives
                // every fragment of that activity the same PreviewViewModel.
                ViewModelProvider(activity).get(PreviewViewModel::class.java)
            }
            6 -> {
                (arg as PreviewHolder).lifecycleScope.launch(block = PreviewLaunchJob(2, null))
                Unit
            }
            7 -> {
                // Case 7 takes its base URL from the ApiDataSource arg; cases 8 and 16 read theirs
                // from remote config instead.
                val okhttp = HttpClientFactory.create()
                val factory = okhttp
                val retrofitBuilder = ServiceBuilder()
                retrofitBuilder.baseUrl((arg as ApiDataSource).baseUrl)
                // Throws NullPointerException with the message "client == null" before the client
                // is stored as the call factory.
                java.util.Objects.requireNonNull(factory, "client == null")
                retrofitBuilder.callFactory = factory
                val gson = com.google.gson.Gson()
                retrofitBuilder.addConverterFactory(JsonConverterFactory(gson))
                retrofitBuilder.build().create(AuthApiService::class.java)
            }
            8 -> {
                // Unlike case 7, this client is built fresh with a RequestInterceptor rather than
                // taken from HttpClientFactory.
                val factory = OkHttpClient.Builder()
                    .addInterceptor(RequestInterceptor())
                    .build()
                val retrofitBuilder = ServiceBuilder()
                retrofitBuilder.baseUrl(com.sylerel.medical.app.application.AppServices.container().remoteConfig().qaServiceUrl.asString())
                java.util.Objects.requireNonNull(factory, "client == null")
                retrofitBuilder.callFactory = factory
                val gson = com.google.gson.Gson()
                retrofitBuilder.addConverterFactory(JsonConverterFactory(gson))
                retrofitBuilder.build().create(ApiQAService::class.java)
            }
            9 -> {
                val f = arg as QADetailFragment
                // Each call builds a new repository around an IO-dispatched ApiDataSource and the
                // QA DAO; requireContext throws if the fragment is not attached.
                QADetailViewModelFactory(
                    QARepository(
                        ApiDataSource(
                            Dispatchers.IO,
                            com.sylerel.medical.app.application.AppServices.container().remoteConfig().qaServiceUrl.asString()
                        ),
                        QADatabaseProvider.getDatabase(f.requireContext()).qaDao(),
                        Dispatchers.IO
                    )
                )
            }
            10 -> {
                "renderFeedback state: $arg}"
            }
            11 -> {
                val f = arg as QAFragmentAddQuestion
                // binding!! throws NullPointerException if the fragment's binding is null at the
                // time of the call.
                f.binding!!.sendButton.isEnabled = true
                f.binding!!.messageInput.isEnabled = true
                Unit
            }
            12 -> {
                val f = arg as QAListFragment
                // Same repository construction as case 9, wrapped in the list view model factory.
                QAListViewModelFactory(
                    QARepository(
                        ApiDataSource(
                            Dispatchers.IO,
                            com.sylerel.medical.app.application.AppServices.container().remoteConfig().qaServiceUrl.asString()
                        ),
                        QADatabaseProvider.getDatabase(f.requireContext()).qaDao(),
                        Dispatchers.IO
                    )
                )
            }
            13 -> {
                val timeSource = arg as AbstractLongTimeSource
                // Returns the TimeMark for the current reading of the given time source.
                timeSource.markNow()
            }
            14 -> {
                val e = arg as IllegalArgumentException
                Strings.concatTwo("Navigation failed: ", e.message)
            }
            15 -> {
                val f = arg as DetailFragment
                f.binding!!.sendButton.isEnabled = true
                f.binding!!.messageInput.isEnabled = true
                Unit
            }
            16 -> {
                val factory = HttpClientFactory.create()
                val factory2 = factory
                val retrofitBuilder = ServiceBuilder()
                // Same builder steps as case 7, with the shared HttpClientFactory client and the
                // image-classification URL from remote config.
                retrofitBuilder.baseUrl(com.sylerel.medical.app.application.AppServices.container().remoteConfig().imageClassifyUrl.asString())
                java.util.Objects.requireNonNull(factory2, "client == null")
                retrofitBuilder.callFactory = factory2
                val gson = com.google.gson.Gson()
                retrofitBuilder.addConverterFactory(JsonConverterFactory(gson))
                retrofitBuilder.build().create(ApiImageClassifyService::class.java)
            }
            17 -> {
                (arg as GalleryActivity).finishAndRemoveTask()
            }
            18 -> {
                (arg as ItemsListActivity).finishAndRemoveTask()
            }
            else -> {
                val scope = SuspendHelper.lifecycleScopeOf(arg as ConstraintLayout)
                // launchWhenResumed runs the job only while the lifecycle is at least RESUMED,
                // suspending it otherwise; the Job is discarded and Unit returned.
                scope.launchWhenResumed(LayoutResumeJob(2, null))
                Unit
            }
        }
    }
}
