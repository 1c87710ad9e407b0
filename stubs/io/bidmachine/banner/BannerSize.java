// Stand-in for the BidMachine SDK class io.bidmachine.banner.BannerSize (not served): only the members this app's code names.
package io.bidmachine.banner;

public class BannerSize {
}
