// Stand-in for the Appodeal SDK class com.appodeal.ads.utils.InstallTrackingHelper (not served): only the members this app's code names.
package com.appodeal.ads.utils;

public class InstallTrackingHelper {
    public static void addPackageToTrackingList(String packageName, long timeout) {
    }
}
