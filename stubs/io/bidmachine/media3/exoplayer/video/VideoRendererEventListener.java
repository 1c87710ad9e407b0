// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.video.VideoRendererEventListener (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.VideoSize;

public interface VideoRendererEventListener {
    public class EventDispatcher {
        public static void f(EventDispatcher x, Exception error) {
        }
        public static void c(EventDispatcher x, String name) {
        }
        public static void j(EventDispatcher x, VideoSize size) {
        }
    }
}
