// Stand-in for the Appodeal SDK class com.appodeal.ads.i3_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import android.content.Context;
import com.appodeal.ads.context.k_2;

public class i3_2 {
    public Object f;
    public i3_2 g_3;
    public int y;
    public double w;
    public double x;

    public k_2 s() {
        return null;
    }

    public void p(Context context) {
    }

    public double u() {
        return 0.0;
    }

    public void d(w2_2 adRequest, X1_2 adObject) {
    }

    public void u(O_2 adRequest, S3 adObject, Object extra) {
    }

    public void q(O_2 adRequest, S3 adObject, Object extra) {
    }
}
