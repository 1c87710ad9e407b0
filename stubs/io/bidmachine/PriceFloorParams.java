// Stand-in for the BidMachine SDK class io.bidmachine.PriceFloorParams (not served): only the members this app's code names.
package io.bidmachine;

public class PriceFloorParams {
    /**
     * Drops the price, whereas BidMachine's PriceFloorParams adds it as a floor for the request.
     */
    public PriceFloorParams addPriceFloor(double price) {
        return this;
    }
}
