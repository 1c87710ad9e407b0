/*
 * Reads its url argument and, once the view exists, loads the matching link through the shared
 * view model, then passes the result to previewSetupJob. The action callbacks read the loaded link
 * back from link.
 */
package app.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jalnevo.dictionaries.dictionary7.R
import kotlinx.coroutines.launch

/**
 * The preview of one link: its image and abstract, a button that opens it and one that stores it
 * for watching later. Arguments: "url" (the link) and "title" (the page it was tapped on).
 */
class PreviewHolder : PreviewFragment() {
    /**
     * Read from the arguments on every access; null when the sheet was shown without them.
     */
    val title: String?
        get() = arguments?.getString("title")
    val url: String?
        get() = arguments?.getString("url")

    lateinit var buttonOpen: TextView
    lateinit var buttonAddFavorite: View
    lateinit var imgPreview: ImageView
    lateinit var textDefinition: TextView

    /** The link found for [url]; null until it is loaded or when the database has none. */
    var link: LinkInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_link_preview, container, false)
        // Each id must exist in fragment_link_preview, or the !! throws.
        buttonOpen = root.findViewById(R.id.buttonOpen)!!
        buttonAddFavorite = root.findViewById(R.id.buttonAddFavorite)!!
        imgPreview = root.findViewById(R.id.imgPreview)!!
        textDefinition = root.findViewById(R.id.textDefinition)!!
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a URL no lookup runs and state stays null.
            val state = url?.let { viewModel.load(it) }
            link = state?.link
            previewSetupJob(this@PreviewHolder, state)
        }
    }
}
