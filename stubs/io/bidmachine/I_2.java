// Stand-in for the BidMachine SDK class io.bidmachine.I_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine;

public class I_2 {
    public static Object c(BidToken token) {
        return null;
    }
    public static class a_2 {
        public static Object a(BidToken token) {
            return null;
        }
    }
}
