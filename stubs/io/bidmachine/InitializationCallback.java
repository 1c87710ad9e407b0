// Stand-in for the BidMachine SDK class io.bidmachine.InitializationCallback (not served): only the members this app's code names.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}
