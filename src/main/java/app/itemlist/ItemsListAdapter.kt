/*
 * Turns a cursor of the activity's current list into title rows for a RecyclerView, and tracks
 * which rows are favourites and which are watch-later links. update is the single entry point: it
 * clears the favourite and link sets, reads the cursor, rebuilds the alphabet index, notifies the
 * view and then tells the activity. Holders are built once in onCreateViewHolder and read their
 * current title only at click time, so a recycled holder acts on the row it shows now. A star tap
 * writes through ViewActionListener and then runs update again.
 */
package app.itemlist

import android.content.Intent
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import app.preview.LinkInfo
import com.sylerel.medical.app.data.databases.RepoItems
import com.sylerel.medical.app.events.EventLaunchFromLink
import eventbus.EventBusHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppLogger
import app.dialogs.ViewActionListener
import com.jalnevo.dictionaries.dictionary7.R
import com.sylerel.medical.app.data.models.Title
import com.sylerel.medical.app.ui.detailscreen.DetailActivity
import holders.TitleViewHolder
import storage.ListUpdateEvent

/**
 * The rows of the main list: the titles of the activity's current list, each with its favourite
 * star. A tap on a row opens its article; the watch-later list's rows are links, opened by event.
 */
class ItemsListAdapter(
    private val activity: BaseItemListActivity,
) : RecyclerView.Adapter<TitleViewHolder>() {
    private var titles: List<Title> = emptyList()
    /**
     * Ids of rows whose is_favorites column read 1 during the last update; onBindViewHolder lights
     * the star for these.
     */
    private val favorites = HashSet<Int>()

    /** The rows of the watch-later list are links, by id. */
    private val links = HashMap<Int, LinkInfo>()

    /** The filter the rows were last queried with. */
    var filter: String? = null
        private set

    /** Where each initial letter starts in the rows. */
    var alphabetIndex = AlphabetIndex(emptyList())
        private set

    /**
     * Reloads the rows: from the event's cursor, or, when it has none, by querying the activity's
     * current list again. A non-null filter in the event replaces the current one. A list that
     * cannot be read (no database yet) shows no rows.
     */
    fun update(event: ListUpdateEvent) {
        // A null filter keeps the previous one, so a plain refresh such as ListUpdateEvent(null,
        // null) queries again with the same filter.
        event.filter?.let { filter = it }
        val rows = ArrayList<Title>()
        // Cleared before reading, so stars and links from the previous list never carry over into
        // the new one.
        favorites.clear()
        links.clear()
        try {
            (event.cursor ?: activity.queryList(filter))?.use { readRows(it, rows) }
        } catch (e: Exception) {
            AppLogger.logError("ItemsListAdapter", e) { "list query failed" }
            // Rows read before the failure are dropped too, so the screen shows an empty list
            // rather than a partial one.
            rows.clear()
        }
        titles = rows
        // Built from the same rows list, so the index positions match adapter positions.
        alphabetIndex = AlphabetIndex.of(rows.map { it.name })
        notifyDataSetChanged()
        // Runs last, after titles and alphabetIndex have been replaced and the view notified.
        activity.onListUpdated()
    }

    /** Rows of history lists carry the title id in itemId, the other title lists in _id. */
    private fun readRows(cursor: Cursor, rows: MutableList<Title>) {
        // A LinkUrl column marks the watch-later cursor; each row is stored in links, which hides
        // its star and sends its tap to the event bus, and is named by its definition, or by its
        // URL when the definition is null.
        if (cursor.getColumnIndex("LinkUrl") >= 0) {
            while (cursor.moveToNext()) {
                val link = RepoItems.getLinkInfo(cursor)
                links[link.id] = link
                rows.add(Title(link.id, link.definition ?: link.url, link.imageUrl, 0))
            }
            return
        }
        // itemId wins when present; otherwise _id must exist, and getColumnIndexOrThrow throws,
        // which update turns into an empty list.
        val id = cursor.getColumnIndex("itemId").takeIf { it >= 0 } ?: cursor.getColumnIndexOrThrow("_id")
        val name = cursor.getColumnIndexOrThrow("name")
        // Optional columns read -1 when absent, and each field then falls back: null image,
        // category and type 0, not a favourite.
        val image = cursor.getColumnIndex("image")
        val category = cursor.getColumnIndex("category")
        val type = cursor.getColumnIndex("type")
        val favorite = cursor.getColumnIndex("is_favorites")
        while (cursor.moveToNext()) {
            val title = Title(
                cursor.getInt(id),
                cursor.getString(name) ?: "",
                image = if (image >= 0) cursor.getString(image) else null,
                category = if (category >= 0) cursor.getInt(category) else 0,
                type = if (type >= 0) cursor.getInt(type) else 0,
            )
            rows.add(title)
            // Only an exact 1 in is_favorites counts; 0, 2 or any other value leaves the star off.
            if (favorite >= 0 && cursor.getInt(favorite) == 1) favorites.add(title.id)
        }
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val holder = TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false))
        val toggleFavorite = ViewActionListener(holder, 15)
        holder.starImageView.setOnClickListener { view ->
            toggleFavorite.onClick(view)
            // Queried again so the stars, and the favourites list itself, show the new state.
            update(ListUpdateEvent(null, null))
        }
        holder.itemView.setOnClickListener {
            // A holder that has not been bound yet has no title, and the tap is ignored.
            val title = holder.title ?: return@setOnClickListener
            // Watch-later rows post their link's type and URL as EventLaunchFromLink instead of
            // opening DetailActivity.
            links[title.id]?.let { return@setOnClickListener EventBusHolder.getInstance().post(EventLaunchFromLink(it.type, it.url)) }
            val intent = Intent(activity, DetailActivity::class.java)
            // DetailActivity receives the title id under the item_id extra.
            intent.putExtra("item_id", title.id)
            activity.startActivity(intent)
        }
        return holder
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val title = titles[position]
        holder.title = title
        holder.itemView.findViewById<TextView>(R.id.textViewTitleList)!!.text = title.name
        // Link rows have no star; every other row shows it, lit when its id is in favorites.
        holder.starImageView.visibility = if (title.id in links) View.GONE else View.VISIBLE
        holder.starImageView.setImageResource(
            if (title.id in favorites) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off
        )
    }
}
