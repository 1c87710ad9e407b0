// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAd (not served): serves one plain placeholder ad,
// shown full screen; the reward is earned only when the user closes the ad after it was shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Always delivers a new ad on the main thread and ignores adUnitId and request. The SDK
        // loads over the network and can report failure through onAdFailedToLoad, which this stub
        // never calls.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        boolean[] shown = {false};
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (shown[0]) listener.onUserEarnedReward(new RewardItem() {});
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        root.addView(ad);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            shown[0] = true;
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        dialog.show();
    }
}
