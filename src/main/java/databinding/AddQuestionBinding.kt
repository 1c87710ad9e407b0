/*
 * Inflates the add_question layout and looks up its views once, so the screen reads them as fields
 * instead of calling findViewById again. The private constructor leaves inflate as the only way to
 * build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalnevo.dictionaries.dictionary7.R

/** View binding of layout add_question (the add-question screen), written out by hand. */
class AddQuestionBinding private constructor(
    val root: View,
    val messageInput: TextInputLayout,
    val questionInput: EditText,
    val voiceButton: ImageButton,
    val sendButton: ImageButton,
    val answerText: TextView,
    val citationsList: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddQuestionBinding {
            // Root is inflated unattached and added afterwards only when asked. This keeps the
            // parent's layout params on root, and root itself is returned rather than the parent.
            val root = inflater.inflate(R.layout.add_question, parent, false)
            if (attachToParent) parent?.addView(root)
            return AddQuestionBinding(
                root,
                root.findViewById(R.id.messageInput)!!,
                root.findViewById(R.id.questionInput)!!,
                root.findViewById(R.id.voiceButton)!!,
                root.findViewById(R.id.sendButton)!!,
                root.findViewById(R.id.answerText)!!,
                root.findViewById(R.id.citationsList)!!
            )
        }
    }
}
