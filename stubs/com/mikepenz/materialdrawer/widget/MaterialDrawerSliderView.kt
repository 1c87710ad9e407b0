// Stand-in for the MaterialDrawer view com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView (served 8.1.8 unusable with our aapt): a FrameLayout whose RecyclerView lists its items' names; obfuscated member names (J, u, itemAdapter.a, h) as this app's code names them.
package com.mikepenz.materialdrawer.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

class MaterialDrawerSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var J: DrawerLayout? = null
    var u: Boolean = false
    val recyclerView: RecyclerView = RecyclerView(context)
    val itemAdapter = ItemAdapter()

    private var onDrawerItemClickListener: ((View?, IDrawerItem<*>, Int) -> Boolean)? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = itemAdapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnDrawerItemClickListener(listener: ((View?, IDrawerItem<*>, Int) -> Boolean)?) {
        onDrawerItemClickListener = listener
    }

    fun setHasStableIds(hasStableIds: Boolean) {
        recyclerView.adapter = null
        itemAdapter.setHasStableIds(hasStableIds)
        recyclerView.adapter = itemAdapter
    }

    fun h(identifier: Long, fireOnClick: Boolean) {
        val position = itemAdapter.items.indexOfFirst { it.identifier == identifier }
        if (position == -1) return
        select(position)
        if (fireOnClick) onDrawerItemClickListener?.invoke(null, itemAdapter.items[position], position)
    }

    /**
     * Ignores the Bundle, so a selection made before the activity was recreated is not restored in
     * this stub, whereas MaterialDrawer's slider restores its selection state from it.
     */
    fun setSavedInstance(savedInstance: Bundle?) = Unit

    private fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION) itemAdapter.notifyItemChanged(previous)
        itemAdapter.notifyItemChanged(position)
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<IDrawerItem<*>>()

        fun a(newItems: List<IDrawerItem<*>>) {
            val start = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(start, newItems.size)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemId(position: Int): Long = items[position].identifier

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.text = items[position].name
            row.isActivated = position == selectedPosition
            row.setOnClickListener { view ->
                val clicked = holder.bindingAdapterPosition
                if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
                select(clicked)
                // The listener's Boolean result is ignored and J is never read, so the drawer
                // stays open after a click, whereas MaterialDrawer closes the drawer when the
                // listener returns false.
                onDrawerItemClickListener?.invoke(view, items[clicked], clicked)
            }
        }
    }
}
