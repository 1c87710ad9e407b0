// Stand-in for the AppLovin SDK class com.applovin.impl.sdk.ad.e (obfuscated; not served): only the members this app's code names.
package com.applovin.impl.sdk.ad;

public class e {
}
