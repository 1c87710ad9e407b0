// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.video.VideoRendererEventListener (not served): only the members this app's code names.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    public class EventDispatcher {
        public static void f(EventDispatcher x, VideoSize size) {
        }
        public static void j(EventDispatcher x, String name) {
        }
        public static void i(EventDispatcher x, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
