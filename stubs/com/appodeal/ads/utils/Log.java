// Stand-in for the Appodeal SDK class com.appodeal.ads.utils.Log (not served): only the members this app's code names.
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel {
        verbose
    }

    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }

    public static void log(String key, String event, LogLevel level) {
        android.util.Log.v("Appodeal", key + " " + event);
    }

    public static void debug(String key, String event, String message) {
        android.util.Log.d("Appodeal", key + " " + event + " " + message);
    }
}
