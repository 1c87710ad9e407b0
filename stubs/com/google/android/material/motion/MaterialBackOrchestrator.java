// Stand-in for the Material class com.google.android.material.motion.MaterialBackOrchestrator (not in served material 1.2.1): only the member this app's code names.
package com.google.android.material.motion;

public class MaterialBackOrchestrator {
    private MaterialBackOrchestrator() {
    }

    /**
     * Does nothing here. Material registers a back callback with overlay priority on Android
     * versions that support predictive back.
     */
    public void startListeningForBackCallbacksWithPriorityOverlay() {
    }
}
