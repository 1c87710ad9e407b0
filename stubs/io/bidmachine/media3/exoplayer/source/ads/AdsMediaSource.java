// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.source.ads;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.exoplayer.source.MediaSource;

public class AdsMediaSource {
    public static class b {
        public static void a(b x, MediaSource.MediaPeriodId id) {
        }
    }
    public static class c_2 {
        public static void a(c_2 x, AdPlaybackState state) {
        }
    }
}
