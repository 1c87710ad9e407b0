/*
 * Shows the shared view model's recognitions flow as two-line rows. Each emission replaces the
 * kept list and the adapter together, and a click passes the matching result on and then navigates
 * to the detail screen.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.ui.list_recognitions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.core.FragmentActionLambda
import app.recognition.list.RecognitionViewModel
import app.recognition.model.RecognitionResult
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.launch

/** The past photo recognitions, newest first; a row opens it. */
class ListFragment : Fragment() {
    /**
     * Shared with the activity and DetailFragment through the activity scope.
     */
    val viewModelLazy: Lazy<RecognitionViewModel> = activityViewModels()

    /**
     * Kept in the same order as the adapter rows, so a clicked position indexes the right result.
     */
    private var results: List<RecognitionResult> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        list.setOnItemClickListener { _, _, position, _ -> open(results[position]) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and starts again on each return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.value.recognitions.collect { show(list, it) }
            }
        }
        return list
    }

    private fun show(list: ListView, results: List<RecognitionResult>) {
        this.results = results
        val rows = results.map { result ->
            val title = result.query.ifBlank { result.items.firstOrNull()?.name.orEmpty() }
            // An error message replaces the items; otherwise at most three items, each written as
            // its name and then its percent, are joined by a comma and a space.
            val outcome = result.errorMessage ?: result.items.take(3).joinToString { it.name + " " + it.percent }
            mapOf("title" to title, "subtitle" to result.date + "  " + outcome)
        }
        list.adapter = SimpleAdapter(
            requireContext(),
            rows,
            android.R.layout.simple_list_item_2,
            arrayOf("title", "subtitle"),
            intArrayOf(android.R.id.text1, android.R.id.text2)
        )
    }

    private fun open(result: RecognitionResult) {
        FragmentActionLambda(this, result, 6).invoke()
        NavHostFragment.findNavController(this).navigate(R.id.irDetailFragment)
    }
}
