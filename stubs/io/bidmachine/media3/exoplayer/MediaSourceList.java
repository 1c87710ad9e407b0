// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.MediaSourceList (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer;

import android.util.Pair;
import io.bidmachine.media3.exoplayer.source.MediaSource;

public class MediaSourceList {
    public static class a_2 {
        public static void b(a_2 x, Pair<a_2, MediaSource> pair, Exception error) {
        }
    }
}
