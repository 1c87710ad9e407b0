// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.extractor.FlacStreamMetadata (not served): only the members this app's code names.
package io.bidmachine.media3.extractor;

public class FlacStreamMetadata {
    public long getSampleNumber(long timeUs) {
        // Always 0; media3 converts timeUs to a sample number by the sample rate.
        return 0;
    }
}
