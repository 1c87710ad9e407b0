package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylerel.medical.app.data.models.Title

/**
 * A title row whose favourite star is looked up in the clicked view (ViewActionListener types 16,
 * 18 and 19), so the click listener goes on a view that contains imageViewTitleList.
 */
class TitleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The title bound to this row; null until the adapter binds one. */
    var title: Title? = null
}
