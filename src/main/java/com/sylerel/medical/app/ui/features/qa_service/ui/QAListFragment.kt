/*
 * Builds its view in code as a RecyclerView whose QuestionsAdapter takes the stored questions from
 * the QaState flow while the view is STARTED. A row tap navigates to QADetailFragment with the
 * question id as a Long argument. A delete tap goes through confirmIfNeeded, which is given a
 * don't-ask-again label, the key qa_delete_question and the dialog_prefs preferences.
 */
package com.sylerel.medical.app.ui.features.qa_service.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DependencyFactory
import app.core.FragmentActionLambda
import app.dialogs.confirmIfNeeded
import app.qa.ui.QaState
import app.qa.ui.QuestionsAdapter
import com.jalnevo.dictionaries.dictionary7.R
import entities.QaWithCitation
import kotlinx.coroutines.launch

/** The list of asked questions; a row opens its answer, its delete button removes it. */
class QAListFragment : Fragment() {
    /**
     * Exposed as the Lazy itself, backed by a DependencyFactory-built factory; the first read of
     * value creates the view model.
     */
    val viewModelLazy: Lazy<QaState> = viewModels(factoryProducer = {
        DependencyFactory(this, 12).invoke() as ViewModelProvider.Factory
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = QuestionsAdapter(::openQuestion, ::confirmDelete)
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted list goes to submitList. The collection stops below STARTED and
                // starts again when the view is started.
                viewModelLazy.value.questions.collect { adapter.submitList(it) }
            }
        }
        return list
    }

    private fun openQuestion(item: QaWithCitation) {
        val arguments = Bundle()
        // Stored with putLong under the key that QADetailFragment reads with getLong.
        arguments.putLong(QADetailFragment.ARG_QUESTION_ID, item.question.id)
        NavHostFragment.findNavController(this).navigate(R.id.qaDetailFragment, arguments)
    }

    private fun confirmDelete(item: QaWithCitation) {
        // Runs in the view's scope; the first argument holds the deletion of item through
        // FragmentActionLambda.
        viewLifecycleOwner.lifecycleScope.launch {
            confirmIfNeeded(
                { FragmentActionLambda(this@QAListFragment, item, 5).invoke() },
                getString(R.string.qa_delete_title),
                getString(R.string.qa_delete_message),
                getString(R.string.dont_ask_again),
                "qa_delete_question",
                parentFragmentManager,
                requireContext().getSharedPreferences("dialog_prefs", Context.MODE_PRIVATE)
            )
        }
    }
}
