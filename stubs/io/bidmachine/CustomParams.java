// Stand-in for the BidMachine SDK class io.bidmachine.CustomParams (not served): only the members this app's code names.
package io.bidmachine;

public class CustomParams {
    /**
     * Drops the key and value, whereas BidMachine's CustomParams records the pair for the request.
     */
    public CustomParams addParam(String key, String value) {
        return this;
    }
}
