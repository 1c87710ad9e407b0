// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.audio;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    public class EventDispatcher {
        public static void c(EventDispatcher x, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
