package app.itemlist

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/** An entry of the main list's navigation drawer: one of the lists the screen can show. */
class DrawerMenuItem(
    override val identifier: Long,
    override val name: CharSequence?,
) : IDrawerItem<RecyclerView.ViewHolder>
