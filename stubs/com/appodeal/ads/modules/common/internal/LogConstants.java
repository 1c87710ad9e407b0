// Stand-in for the Appodeal SDK class com.appodeal.ads.modules.common.internal.LogConstants (not served): only the members this app's code names.
package com.appodeal.ads.modules.common.internal;

public class LogConstants {
    public static final String EVENT_NOTIFY_LOADED = "Notify Loaded";
}
