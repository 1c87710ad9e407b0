// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource (not served): only the members this app's code names.
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
    public static void a(SsMediaSource x) {
    }
}
