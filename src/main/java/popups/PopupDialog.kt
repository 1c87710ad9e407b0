package popups

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A small popup dialog; its close view dismisses it through ViewActionListener type 14. */
open class PopupDialog(context: Context) : AppCompatDialog(context)
