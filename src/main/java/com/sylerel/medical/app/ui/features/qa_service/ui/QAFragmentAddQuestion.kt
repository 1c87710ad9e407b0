/*
 * Sends a typed or dictated question through AddQuestionViewModel and shows the answer in the
 * binding. sendQuestion locks the input, clears the old answer with refreshUi, awaits ask and then
 * always calls updateUi. showResponse fills in the answer text and the citation list. binding
 * exists only from onCreateView to onDestroyView, and every method that touches views returns
 * early while it is null.
 */
package com.sylerel.medical.app.ui.features.qa_service.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DependencyFactory
import app.dispatch.CallbackDispatcher
import app.qa.ui.AddQuestionViewModel
import app.qa.ui.CitationsAdapter
import app.qa.ui.LifecycleCollectLambda
import app.qa.ui.ViewModelFactoryLambda
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.models.Title
import databinding.AddQuestionBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Asks the Q&A service a question, typed or dictated, and shows the answer with the articles it
 * cites.
 */
class QAFragmentAddQuestion : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; code that resumes after a suspension
     * reads it again instead of keeping an older value.
     */
    var binding: AddQuestionBinding? = null

    /**
     * The same lazy owner goes to viewModels and to ViewModelFactoryLambda, so both use this
     * fragment as the store owner.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy { this }
    val viewModel: AddQuestionViewModel by viewModels({ ownerLazy.value }, ViewModelFactoryLambda(this, ownerLazy))

    /** The dictated text goes into the question field (CallbackDispatcher's speech branch). */
    @Suppress("UNCHECKED_CAST")
    private val voiceInput = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 0) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddQuestionBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.citationsList.layoutManager = LinearLayoutManager(requireContext())
        // The click starts a coroutine in the view's scope because sendQuestion suspends; passing
        // true empties the field after an answer.
        binding.sendButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                sendQuestion(binding.questionInput.text?.toString(), true)
            }
        }
        binding.voiceButton.setOnClickListener { startVoiceInput() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollectLambda(this@QAFragmentAddQuestion).invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun startVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // On a device without a speech recogniser, no activity handles the intent, so launch
        // throws ActivityNotFoundException and a toast is shown instead.
        try {
            voiceInput.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.qa_voice_not_available, Toast.LENGTH_LONG).show()
        }
    }

    /** Clears the previous answer. */
    suspend fun refreshUi() {
        val binding = binding ?: return
        binding.answerText.text = ""
        binding.answerText.visibility = View.GONE
        binding.citationsList.adapter = null
    }

    /**
     * Sends [text] unless it is blank; the input is disabled until the request ends. With [flag]
     * the question field is emptied once the question was answered.
     */
    suspend fun sendQuestion(text: String?, flag: Boolean) {
        // Trimming first makes a whitespace-only question count as empty. For example, "  "
        // becomes "", nothing is sent, and the input stays enabled.
        val question = text?.trim().orEmpty()
        val binding = binding ?: return
        if (question.isEmpty()) return
        // Both controls stay disabled until updateUi runs in finally, so a second send cannot
        // start while one is in flight.
        binding.sendButton.isEnabled = false
        binding.messageInput.isEnabled = false
        refreshUi()
        try {
            viewModel.ask(question)
            // binding is read again here because the view may have been destroyed while ask was
            // suspended.
            if (flag) this.binding?.questionInput?.setText("")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled request ends the coroutine without the
            // failure toast; the finally block still runs.
            throw e
        } catch (e: Exception) {
            context?.let { Toast.makeText(it, R.string.qa_send_failed, Toast.LENGTH_LONG).show() }
        } finally {
            updateUi()
        }
    }

    /** Shows the answer [text] and the cited articles ([items] are Titles). */
    suspend fun showResponse(text: String?, items: List<*>?) {
        val binding = binding ?: return
        binding.answerText.text = text.orEmpty()
        binding.answerText.visibility = View.VISIBLE
        // Elements that are not Titles are dropped, and null items gives an empty list. For
        // example, items of a Title, "x" and null leaves just the Title in the adapter.
        binding.citationsList.adapter = CitationsAdapter(ArrayList(items.orEmpty().filterIsInstance<Title>()))
    }

    /** Re-enables the input after a request. */
    suspend fun updateUi() {
        if (binding != null) DependencyFactory(this, 11).invoke()
    }
}
