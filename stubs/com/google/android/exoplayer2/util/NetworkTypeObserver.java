// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.util.NetworkTypeObserver (not served): only the members this app's code names.
package com.google.android.exoplayer2.util;

public class NetworkTypeObserver {
    public static void a(NetworkTypeObserver x, Listener listener) {
    }
    public interface Listener {
    }
}
