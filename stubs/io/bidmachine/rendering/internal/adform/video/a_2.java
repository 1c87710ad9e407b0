// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.adform.video.a_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.rendering.internal.adform.video;

import android.net.Uri;

public class a_2 {
    public static class b {
        public static void a(b x, Uri uri) {
        }
    }
}
