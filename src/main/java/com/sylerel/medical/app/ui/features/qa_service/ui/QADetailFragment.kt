/*
 * Reads the question id from the arguments and collects the view model's flow for it while the
 * view is at least STARTED. Each non-null emission redraws the question, the answer, the citation
 * list and the buttons. Ratings go through sendFeedback: a thumbs up is sent directly. A thumbs
 * down first opens FeedbackDialogFragment, whose result comes back through onReasonSelected. Every
 * send ends with a toast telling whether it succeeded.
 */
package com.sylerel.medical.app.ui.features.qa_service.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DependencyFactory
import app.dialogs.DialogActionListener
import app.feedback.FeedbackDialogFragment
import app.qa.ui.CitationsAdapter
import app.qa.ui.QADetailViewModel
import com.jalnevo.dictionaries.dictionary7.R
import app.qa.ui.citedTitles
import com.sylerel.medical.app.ui.features.common.network.FeedbackRequest
import entities.QaWithCitation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import models.PurchasedPremium

/**
 * One stored question with its answer and cited articles; the answer can be shared and rated.
 */
class QADetailFragment : Fragment() {
    /**
     * The factory comes from DependencyFactory and is cast to ViewModelProvider.Factory; the view
     * model is scoped to this fragment.
     */
    private val viewModel: QADetailViewModel by viewModels(factoryProducer = {
        DependencyFactory(this, 9).invoke() as ViewModelProvider.Factory
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.qa_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val questionId = requireArguments().getLong(ARG_QUESTION_ID)
        // The layout manager is set once here, so show only has to replace the adapter on each
        // emission.
        view.findViewById<RecyclerView>(R.id.citationsList)!!.layoutManager = LinearLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection below STARTED and restarts it when the view
            // starts again, so no redraw runs while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null emission is skipped, and the last shown contents stay.
                viewModel.question(questionId).collect { item -> if (item != null) show(view, item) }
            }
        }
    }

    private suspend fun show(view: View, item: QaWithCitation) {
        val question = item.question
        view.findViewById<TextView>(R.id.questionText)!!.text = question.description
        view.findViewById<TextView>(R.id.answerText)!!.text = question.summary.orEmpty()
        // A new CitationsAdapter replaces the old one on every emission. It is built from the
        // titles that match the citations' titleIds.
        view.findViewById<RecyclerView>(R.id.citationsList)!!.adapter = CitationsAdapter(citedTitles(item.citations.map { it.titleId }))

        // The share action gets the question's description and topic wrapped in PurchasedPremium,
        // plus the summary as text; a null summary is shared as an empty string.
        val shared = PurchasedPremium(PurchasedPremium.Details(PurchasedPremium.PackageTitle(question.description, question.topic)))
        view.findViewById<Button>(R.id.shareButton)!!.setOnClickListener(
            DialogActionListener(shared, 2, this, question.summary.orEmpty())
        )

        // An answer without a task id cannot be rated.
        val taskId = question.taskId
        val thumbUp = view.findViewById<Button>(R.id.thumbUpButton)!!
        val thumbDown = view.findViewById<Button>(R.id.thumbDownButton)!!
        thumbUp.isEnabled = taskId != null
        thumbDown.isEnabled = taskId != null
        if (taskId != null) {
            thumbUp.setOnClickListener { sendFeedback(FeedbackRequest(taskId, true, null, null)) }
            thumbDown.setOnClickListener { askFeedbackReason(taskId) }
        }
    }

    /**
     * The dialog gets taskId and thumbsUp=false as arguments. It hands back a complete
     * FeedbackRequest, which onReasonSelected passes to sendFeedback.
     */
    private fun askFeedbackReason(taskId: String) {
        val dialog = FeedbackDialogFragment()
        val arguments = Bundle()
        arguments.putString("taskId", taskId)
        arguments.putBoolean("thumbsUp", false)
        dialog.arguments = arguments
        dialog.onReasonSelected = { sendFeedback(it) }
        dialog.show(childFragmentManager, "FeedbackDialog")
    }

    private fun sendFeedback(request: FeedbackRequest) {
        // Launched in the view's scope, so leaving the screen cancels a request in flight.
        viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                viewModel.sendFeedback(request)
                R.string.qa_feedback_sent
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                R.string.qa_feedback_failed
            }
            // context?.let skips the toast when the fragment is no longer attached to a context.
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    companion object {
        /** The id of the question to show (a Long argument). */
        const val ARG_QUESTION_ID = "questionId"
    }
}
