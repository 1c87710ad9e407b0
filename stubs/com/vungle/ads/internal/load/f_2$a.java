// Stand-in for the Vungle SDK class com.vungle.ads.internal.load.f_2$a (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.a_2;
import com.vungle.ads.internal.downloader.i_2;
import java.io.File;

public class f_2$a {
    public static void a(a_2 x, i_2 info, File file) {
    }
}
