// Stand-in for the androidx ConstraintLayout class androidx.constraintlayout.widget.ConstraintLayout (constraintlayout not on the class path): a plain FrameLayout, no constraint solving.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This stub extends FrameLayout, but androidx's ConstraintLayout extends ViewGroup.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
