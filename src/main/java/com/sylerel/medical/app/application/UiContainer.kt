/*
 * Resolves resources and the accent colour from the given context on each access, while the menu
 * repository is made once with the container.
 */
package com.sylerel.medical.app.application

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.jalnevo.dictionaries.dictionary7.R

/** Texts, colours and the menu repository shared by the app's dialogs. */
class UiContainer(private val context: Context) {
    val localizationManager: Resources
        get() = context.resources

    val accentColor: Int
        get() = ContextCompat.getColor(context, R.color.colorAccent)

    val menuItemsRepository = MenuItemsRepository()
}
