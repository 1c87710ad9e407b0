// Stand-in for the Appodeal SDK class com.appodeal.ads.segments.f_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.segments;

import com.appodeal.ads.T2;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;

public class f_2 {
    public static final List<T2> d = new CopyOnWriteArrayList<>();

    public static void c(JSONArray placements) {
    }

    public static e a(String name) {
        return null;
    }
}
