// Stand-in for the Unity Ads SDK class com.unity3d.services.ads.gmascar.managers.BiddingBaseManager (not served): only the members this app's code names.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager x) {
    }
}
