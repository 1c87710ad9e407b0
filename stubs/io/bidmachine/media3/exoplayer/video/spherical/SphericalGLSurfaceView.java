// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView x, SurfaceTexture texture) {
    }
}
