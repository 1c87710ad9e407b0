// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.trackselection.RandomTrackSelection (not served): only the members this app's code names.
package com.google.android.exoplayer2.trackselection;

public class RandomTrackSelection {
    public static class Factory {
        public static ExoTrackSelection a(Factory x, ExoTrackSelection.Definition definition) {
            return null;
        }
    }
}
