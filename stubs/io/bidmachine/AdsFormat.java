// Stand-in for the BidMachine SDK class io.bidmachine.AdsFormat (not served): only the members this app's code names.
package io.bidmachine;

public class AdsFormat {
}
