// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.source.MediaSourceEventListener (not served): only the members this app's code names.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    public class EventDispatcher {
        public static void e(EventDispatcher x, MediaSourceEventListener listener, MediaLoadData data) {
        }
    }
}
