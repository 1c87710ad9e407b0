/*
 * Turns a detection's labels into a product list on the IO dispatcher and reports it to the
 * activity's workflow model, launched in the viewModelScope of the given workflow model.
 */
package app.search.images

import androidx.lifecycle.viewModelScope
import app.overlay.IndexedDetection
import com.sylerel.medical.app.data.databases.RepoItems
import com.jalnevo.dictionaries.dictionary7.ml.search.images.ScannerOnlineActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.camera.WorkflowModel
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchLaunchFunction(
    private val workflowModel: WorkflowModel,
    private val activity: ScannerOnlineActivity,
) : Function1<IndexedDetection, Unit> {
    override fun invoke(indexedDetection: IndexedDetection) {

        workflowModel.viewModelScope.launch {

            val productList = withContext(Dispatchers.IO) {

                // Labels below 0.20 confidence are dropped. Each label text must parse as an Int
                // entity id, because toInt throws otherwise. For example, label "42" at 0.35 looks
                // up entity 42 and stores the confidence "0.35".
                indexedDetection.labels.filter { it.confidence >= MINIMUM_CONFIDENCE_SCORE }
                    .map {
                        val id = it.text.toInt()
                        val title = RepoItems.getTitleByEntityId(id)
                        title.confidence = it.confidence.toString()
                        title
                    }

                    .filter { it.id != -1 }
                    .map {
                        val id = it.id
                        val name = it.name
                        val des = it.description
                        val extra = it.extra ?: ""
                        Product(id, it.imageUrl, name, it.confidence ?: "")
                    }
            }
            // This runs back on the viewModelScope's main dispatcher after withContext. The
            // activity's model receives the result, not the one from the constructor, and nothing
            // is sent if it is null.
            activity.workflowModel?.onSearchCompleted(indexedDetection, productList)
        }
    }

    companion object {
        private const val MINIMUM_CONFIDENCE_SCORE = 0.20f
    }
}
