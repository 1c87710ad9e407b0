// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam_dynamic;

public interface InternalLoadListener {
}
