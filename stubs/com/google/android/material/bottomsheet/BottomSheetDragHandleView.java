// Stand-in for the Material class com.google.android.material.bottomsheet.BottomSheetDragHandleView (not in served material 1.2.1): only the obfuscated member this app's code names.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetDragHandleView {
    private BottomSheetDragHandleView() {
    }

    public static boolean a(BottomSheetDragHandleView handleView, View view, AccessibilityViewCommand.CommandArguments arguments) {
        return false;
    }
}
