// Stand-in for the Play Billing class com.android.billingclient.api.ProxyBillingActivityV2 (not in served billing 4.0.0): only the members this app's code names.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver f;
}
