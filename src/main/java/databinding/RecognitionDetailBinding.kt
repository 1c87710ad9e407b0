/*
 * Inflates recognition_detail and keeps its views as fields, so the recognition screen looks them
 * up only once. The private constructor leaves inflate as the only way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.jalnevo.dictionaries.dictionary7.R

/** View binding of layout recognition_detail (one photo recognition), written out by hand. */
class RecognitionDetailBinding private constructor(
    val root: View,
    val photo: ImageView,
    val messageInput: EditText,
    val sendButton: ImageButton,
    val statusText: TextView,
    val resultsList: ListView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecognitionDetailBinding {
            val root = inflater.inflate(R.layout.recognition_detail, parent, false)
            // The view is attached only when asked, and a null parent skips the attach without
            // error.
            if (attachToParent) parent?.addView(root)
            return RecognitionDetailBinding(
                root,
                root.findViewById(R.id.photo)!!,
                root.findViewById(R.id.messageInput)!!,
                root.findViewById(R.id.sendButton)!!,
                root.findViewById(R.id.statusText)!!,
                root.findViewById(R.id.resultsList)!!
            )
        }
    }
}
