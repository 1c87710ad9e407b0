// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.audio.AudioRendererEventListener (not served): only the members this app's code names.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    public class EventDispatcher {
        public static void c(EventDispatcher x, String name) {
        }
        public static void d(EventDispatcher x, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
