// Stand-in for the Appodeal SDK class com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity (obfuscated; not served): only the members this app's code names.
package com.appodeal.ads.adapters.iab.unified;

import android.app.Activity;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {
    public VideoView c;
    public h_2 d;
}
