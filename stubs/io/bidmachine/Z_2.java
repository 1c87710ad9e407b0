// Stand-in for the BidMachine SDK class io.bidmachine.Z_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine;

public class Z_2 {
    public static class a_2 {
    }
}
