/*
 * Holds the bound title and the row's favourite star, which is found once when the holder is
 * built. The row layout must contain imageViewTitleList, or construction throws.
 */
package holders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.models.Title

/** A title row whose favourite star is held by the holder (ViewActionListener type 17). */
class TitleRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The title bound to this row; null until the adapter binds one. */
    var title: Title? = null
    val starImageView: ImageView = itemView.findViewById(R.id.imageViewTitleList)!!
}
