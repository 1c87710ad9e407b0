// Stand-in for the Material class com.google.android.material.carousel.MaskableFrameLayout (not in served material 1.2.1): only the obfuscated member this app's code names.
package com.google.android.material.carousel;

import android.graphics.Canvas;

public class MaskableFrameLayout {
    private MaskableFrameLayout() {
    }

    public static void b(MaskableFrameLayout layout, Canvas canvas) {
    }
}
