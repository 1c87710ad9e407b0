// Stand-in for the BidMachine SDK class io.bidmachine.BidMachine (not served): only the members this app's code names.
package io.bidmachine;

public class BidMachine {
    public static Object g(Boolean value) {
        return null;
    }
}
