// Stand-in for the BidMachine SDK class io.bidmachine.a0_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine;

public interface a0_2 {
    void onLoadFromRemoteFailed(Z_2.a_2 error);
}
