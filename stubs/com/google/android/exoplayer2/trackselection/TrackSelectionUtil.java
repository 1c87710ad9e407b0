// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.trackselection.TrackSelectionUtil (not served): only the members this app's code names.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionUtil {
    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition);
    }
}
