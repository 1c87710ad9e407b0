// Stand-in for the Vungle SDK class com.vungle.ads.internal.downloader.i_2 (obfuscated; not served): only the members this app's code names.
package com.vungle.ads.internal.downloader;

public class i_2 {
}
