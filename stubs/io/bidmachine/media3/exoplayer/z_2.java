// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.z_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer;

import com.google.common.collect.ImmutableList;
import io.bidmachine.media3.exoplayer.source.MediaSource;

public class z_2 {
    public static void a(z_2 x, ImmutableList.Builder<Object> builder, MediaSource.MediaPeriodId id) {
    }
}
