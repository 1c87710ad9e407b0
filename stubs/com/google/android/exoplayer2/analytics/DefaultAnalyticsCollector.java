// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector (not served): only the members this app's code names.
package com.google.android.exoplayer2.analytics;

public class DefaultAnalyticsCollector {
    public static void e0(DefaultAnalyticsCollector x) {
    }
}
