// Stand-in for the Appodeal SDK class com.appodeal.ads.m4_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class m4_2 {
    public static final Handler l = new Handler(Looper.getMainLooper());

    public WeakReference<View> b_4;
    public WeakReference<Animator> g;
    public Runnable h;
    public ArrayList<Object> k;

    public static void i(View view, boolean a, boolean b) {
    }
}
