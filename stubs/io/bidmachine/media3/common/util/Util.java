// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.common.util.Util (not served): only the members this app's code names.
package io.bidmachine.media3.common.util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class Util {
    public static void e(SettableFuture<Object> future, Runnable runnable, Object value) {
    }
    public static void d(ListenableFuture<Object> source, SettableFuture<Object> future, AsyncFunction<Object, Object> function) {
    }
}
