// Stand-in for the Bidon SDK class org.bidon.sdk.ads.banner.render.AdRendererImpl (not served): only the members this app's code names.
package org.bidon.sdk.ads.banner.render;

import android.view.View;
import android.widget.FrameLayout;

public class AdRendererImpl {
    public static void a(FrameLayout container, View view) {
    }
}
