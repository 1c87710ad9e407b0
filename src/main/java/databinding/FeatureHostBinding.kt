/*
 * Inflates feature_host with no parent and keeps its container and floating button as fields; the
 * caller must attach root itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalnevo.dictionaries.dictionary7.R

/**
 * View binding of layout feature_host (a navigation host with a floating action button), written
 * out by hand.
 */
class FeatureHostBinding private constructor(
    val root: View,
    val navHostContainer: FrameLayout,
    val fab: FloatingActionButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeatureHostBinding {
            // With a null parent, the root's layout_ attributes are not turned into layout params,
            // so the caller's container decides its size.
            val root = inflater.inflate(R.layout.feature_host, null, false)
            return FeatureHostBinding(
                root,
                root.findViewById(R.id.navHostContainer)!!,
                root.findViewById(R.id.fab)!!
            )
        }
    }
}
