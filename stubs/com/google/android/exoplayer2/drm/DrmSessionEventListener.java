// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.drm.DrmSessionEventListener (not served): only the members this app's code names.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    public class EventDispatcher {
        public static void e(EventDispatcher x, DrmSessionEventListener listener, Exception error) {
        }
    }
}
