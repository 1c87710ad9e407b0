// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.extractor.FlacStreamMetadata (not served): only the members this app's code names.
package com.google.android.exoplayer2.extractor;

public class FlacStreamMetadata {
    public long getSampleNumber(long timeUs) {
        // Always 0 here, unlike ExoPlayer, which converts timeUs to a sample number using the
        // sample rate.
        return 0;
    }
}
