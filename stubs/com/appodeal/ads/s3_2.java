// Stand-in for the Appodeal SDK class com.appodeal.ads.s3_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import android.graphics.Rect;
import android.view.View;

public class s3_2 {
    public static Rect a(View view) {
        return null;
    }
}
