package app.preview

import app.core.DependencyFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that previews links through the activity's shared PreviewViewModel. */
open class PreviewFragment : BottomSheetDialogFragment() {
    /** Scoped to the activity, so every preview it shows uses the same instance. */
    val viewModel: PreviewViewModel
        get() = DependencyFactory(this, 5).invoke() as PreviewViewModel
}
