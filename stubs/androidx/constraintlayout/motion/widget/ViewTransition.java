// Stand-in for the androidx ConstraintLayout class androidx.constraintlayout.motion.widget.ViewTransition (constraintlayout not on the class path): only the obfuscated member this app's code names.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {
    private ViewTransition() {
    }

    public static void a(ViewTransition viewTransition, View[] views) {
    }
}
