// Stand-in for the ExoPlayer 2 class com.google.android.exoplayer2.source.MediaLoadData (not served): only the members this app's code names.
package com.google.android.exoplayer2.source;

public class MediaLoadData {
}
