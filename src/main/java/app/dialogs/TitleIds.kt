package app.dialogs

import com.sylerel.medical.app.data.models.Title

/** The id the favourite toggles of ViewActionListener act on. */
fun Title.titleId(): Int = id
