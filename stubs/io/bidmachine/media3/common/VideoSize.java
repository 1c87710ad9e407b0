// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.common.VideoSize (not served): only the members this app's code names.
package io.bidmachine.media3.common;

public class VideoSize {
}
