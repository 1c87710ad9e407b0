// Stand-in for the AppLovin SDK class com.applovin.impl.tl (obfuscated; not served): only the members this app's code names.
package com.applovin.impl;

public class tl {
}
