// Stand-in for the Vungle SDK class com.vungle.ads.internal.network.d (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.network;

public class d {
}
