// Stand-in for the BidMachine SDK class io.bidmachine.Executable (not served): only the members this app's code names.
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
