// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.video.VideoFrameReleaseHelper (not served): only the members this app's code names.
package com.google.android.exoplayer2.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public static void a(VideoFrameReleaseHelper x, Display display) {
    }
    public static class DisplayHelper {
        public interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
