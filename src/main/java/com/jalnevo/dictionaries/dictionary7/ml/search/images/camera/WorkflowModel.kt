/*
 * Holds three LiveData streams that the activity observes and that FrameLabeler and the search
 * feed, plus a plain isCameraLive flag. As a ViewModel it outlives the activity's configuration
 * changes. Values are set with setValue, so callers must be on the main thread.
 */
package com.jalnevo.dictionaries.dictionary7.ml.search.images.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.overlay.IndexedDetection
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.Product
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject

/**
 * State of the live scanner: where the workflow is, the object to search and the searched result.
 */
class WorkflowModel(application: Application) : AndroidViewModel(application) {

    /**
     * There is no initial value: reads return null until the first setWorkflowState.
     */
    val workflowState = MutableLiveData<WorkflowState>()
    val objectToSearch = MutableLiveData<IndexedDetection>()
    val searchedObject = MutableLiveData<SearchedObject>()

    /** True from the preview's start until it is stopped. */
    var isCameraLive = false
        private set

    /**
     * Listed in the order the scanner moves through them.
     */
    enum class WorkflowState {
        NOT_STARTED,
        DETECTING,
        DETECTED,
        CONFIRMING,
        CONFIRMED,
        SEARCHING,
        SEARCHED
    }

    /**
     * Setting the same state again still notifies observers.
     */
    fun setWorkflowState(workflowState: WorkflowState) {
        this.workflowState.value = workflowState
    }

    fun markCameraLive() {
        isCameraLive = true
    }

    fun markCameraFrozen() {
        isCameraLive = false
    }

    /** Publishes the products found for [detection] and moves the workflow to SEARCHED. */
    internal fun onSearchCompleted(detection: IndexedDetection, products: List<Product>) {
        // The result is set before SEARCHED, so state observers can already read it.
        searchedObject.value = SearchedObject(getApplication<Application>().resources, detection, products)
        setWorkflowState(WorkflowState.SEARCHED)
    }
}
