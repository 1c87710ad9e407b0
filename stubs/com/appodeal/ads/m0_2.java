// Stand-in for the Appodeal SDK class com.appodeal.ads.m0_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import android.graphics.Rect;
import android.view.View;
import com.appodeal.ads.nativead.NativeAdView;
import java.util.Collection;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class m0_2 {
    public Function0<Unit> d;
    public Function0<Unit> f;
    public Function0<Unit> g;
    public boolean h;

    public static boolean d(Collection<String> viewNames) {
        return false;
    }

    public static void b(Rect visibleRect, NativeAdView adView, Map<View, String> views) {
    }
}
