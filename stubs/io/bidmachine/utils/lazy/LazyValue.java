// Stand-in for the BidMachine SDK class io.bidmachine.utils.lazy.LazyValue (not served): only the members this app's code names.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
