// Stand-in for the Bidon SDK class org.bidon.sdk.ads.rewarded.RewardedImpl (not served): only the members this app's code names.
package org.bidon.sdk.ads.rewarded;

import android.app.Activity;

public class RewardedImpl {
    public static void a(RewardedImpl x, Activity activity) {
    }
}
