/*
 * Binds one recognition screen to the shared view model. show draws each current value and
 * remembers the stored photo and the rows that clicks use later. send passes the chosen photo and
 * the trimmed query to recognize, with the inputs disabled meanwhile. binding is set in
 * onCreateView and cleared in onDestroyView, and every path checks it, so a late result never
 * touches a destroyed view.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.ui.recognition_screen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SimpleAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.DependencyFactory
import app.events.EventBusHolder
import app.recognition.list.RecognitionViewModel
import app.recognition.model.RecognitionResult
import com.bumptech.glide.Glide
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.events.EventLaunchDetailById
import databinding.RecognitionDetailBinding
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import results.ResultItem

/**
 * One photo recognition: pick a photo, say what to look for and send it; the recognised items
 * open their dictionary articles. An opened recognition can be sent again with another query.
 */
class DetailFragment : Fragment() {
    var binding: RecognitionDetailBinding? = null

    private val viewModel: RecognitionViewModel by activityViewModels()
    /**
     * The photo that send uses: the picked content URI, or the file of the shown recognition; it
     * stays null until one of them exists.
     */
    private var image: Uri? = null
    /**
     * Kept parallel to the adapter rows, so a clicked position finds its item.
     */
    private var items: List<ResultItem> = emptyList()

    /**
     * Registered while the fragment is constructed, as the result API requires; a cancelled pick
     * gives null and keeps the previous photo.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            image = uri
            binding?.photo?.let { Glide.with(this).load(uri).into(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecognitionDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.photo.setOnClickListener { pickImage.launch("image/*") }
        binding.sendButton.setOnClickListener { send() }
        binding.resultsList.setOnItemClickListener { _, _, position, _ ->
            val titleId = items[position].titleId
            // -1: the item has no article in the dictionary.
            if (titleId != -1) EventBusHolder.instance().post(EventLaunchDetailById(titleId))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.current.collect { show(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun show(result: RecognitionResult?) {
        val binding = binding ?: return
        // A null recognition clears only the rows and the status; the photo, the query text and
        // image stay as they were.
        if (result == null) {
            items = emptyList()
            binding.statusText.text = ""
            binding.resultsList.adapter = null
            return
        }
        // Sending an opened recognition again reuses its stored file, so only the query needs to
        // change.
        image = Uri.fromFile(File(result.imagePath))
        Glide.with(this).load(File(result.imagePath)).into(binding.photo)
        binding.messageInput.setText(result.query)
        // Details appear only when enabled, written as label, a colon and the value.
        val details = result.details?.takeIf { it.enabled }?.let { it.label + ": " + it.value }
        // Null parts are dropped, so a recognition with no error and no enabled details shows only
        // its date.
        binding.statusText.text = listOfNotNull(result.date, result.errorMessage, details).joinToString("\n")
        items = result.items
        binding.resultsList.adapter = SimpleAdapter(
            requireContext(),
            result.items.map { item ->
                val label = item.title.takeIf { it != item.name }
                // The item title is shown only when it differs from the name; percent, title and
                // description are joined by two spaces, and nulls are skipped.
                mapOf("title" to item.name, "subtitle" to listOfNotNull(item.percent, label, item.description).joinToString("  "))
            },
            android.R.layout.simple_list_item_2,
            arrayOf("title", "subtitle"),
            intArrayOf(android.R.id.text1, android.R.id.text2)
        )
    }

    private fun send() {
        val binding = binding ?: return
        val photo = image
        if (photo == null) {
            Toast.makeText(requireContext(), R.string.recognition_no_photo, Toast.LENGTH_SHORT).show()
            return
        }
        val query = binding.messageInput.text.toString().trim()
        // The inputs are disabled for the whole request, so a second send cannot start in the
        // meantime.
        binding.sendButton.isEnabled = false
        binding.messageInput.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.recognize(photo, query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), e.message ?: getString(R.string.search_by_image_v2_unknown_error), Toast.LENGTH_LONG).show()
            } finally {
                // Runs only while the view still exists, since binding is null after
                // onDestroyView.
                if (this@DetailFragment.binding != null) DependencyFactory(this@DetailFragment, 15).invoke()
            }
        }
    }
}
