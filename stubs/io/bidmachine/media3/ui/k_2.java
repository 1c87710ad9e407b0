// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.ui.k_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.media3.ui;

import android.view.View;

public class k_2 {
    public static void c(k_2 x, View view) {
    }
}
