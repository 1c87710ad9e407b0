// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.extractor.BinarySearchSeeker (not served): only the members this app's code names.
package io.bidmachine.media3.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
