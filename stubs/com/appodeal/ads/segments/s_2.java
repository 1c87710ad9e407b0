// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.s_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class s_2 {
    public static final Function0<Unit> c = () -> Unit.INSTANCE;
}
