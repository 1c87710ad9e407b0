// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.common.util.Log (not served): only the members this app's code names.
package io.bidmachine.media3.common.util;

public class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
