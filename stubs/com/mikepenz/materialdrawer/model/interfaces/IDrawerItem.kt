// Stand-in for the MaterialDrawer interface com.mikepenz.materialdrawer.model.interfaces.IDrawerItem (served 8.1.8 unusable with our aapt): only what the stand-in slider lists and selects by.
package com.mikepenz.materialdrawer.model.interfaces

import androidx.recyclerview.widget.RecyclerView

interface IDrawerItem<VH : RecyclerView.ViewHolder> {
    val identifier: Long
    /**
     * A plain CharSequence in this stub, whereas MaterialDrawer keeps an item's name as a
     * StringHolder in its Nameable interface.
     */
    val name: CharSequence?
}
