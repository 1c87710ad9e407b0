// Stand-in for the Vungle SDK class com.vungle.ads.internal.load.d (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.load;

public class d {
}
