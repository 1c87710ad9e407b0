// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.ui.PlayerControlView (not served): only the members this app's code names.
package io.bidmachine.media3.ui;

import android.view.View;

public class PlayerControlView {
    public static void b(PlayerControlView x, View view) {
    }
    public static class a_2 {
        public static void b(a_2 x, View view) {
        }
    }
    public static class d {
        public static void a(d x, View view) {
        }
    }
    public static class g {
        public static void b(g x, View view) {
        }
    }
}
