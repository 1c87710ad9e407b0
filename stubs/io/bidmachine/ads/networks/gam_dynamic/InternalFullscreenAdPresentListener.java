// Stand-in for the BidMachine SDK class io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener (not served): only the members this app's code names.
package io.bidmachine.ads.networks.gam_dynamic;

public interface InternalFullscreenAdPresentListener {
}
