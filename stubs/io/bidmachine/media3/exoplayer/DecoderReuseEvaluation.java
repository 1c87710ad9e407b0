// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.exoplayer.DecoderReuseEvaluation (not served): only the members this app's code names.
package io.bidmachine.media3.exoplayer;

public class DecoderReuseEvaluation {
}
