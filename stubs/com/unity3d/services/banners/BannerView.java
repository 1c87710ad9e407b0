// Stand-in for the Unity Ads SDK class com.unity3d.services.banners.BannerView (not served): only the members this app's code names.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView x) {
    }
}
