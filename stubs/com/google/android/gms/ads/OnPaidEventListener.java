// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.OnPaidEventListener (not served): only the members this app's code names.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
