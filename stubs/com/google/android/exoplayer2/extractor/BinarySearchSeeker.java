// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.extractor.BinarySearchSeeker (not served): only the members this app's code names.
package com.google.android.exoplayer2.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
