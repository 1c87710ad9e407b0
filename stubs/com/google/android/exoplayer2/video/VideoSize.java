// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.video.VideoSize (not served): only the members this app's code names.
package com.google.android.exoplayer2.video;

public class VideoSize {
}
