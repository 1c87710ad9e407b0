// Stand-in for the Appodeal SDK class com.appodeal.ads.X1_2 (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads;

public class X1_2 {
}
