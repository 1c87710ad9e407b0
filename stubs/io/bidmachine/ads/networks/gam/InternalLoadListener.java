// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam.InternalLoadListener (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam;

public interface InternalLoadListener {
}
