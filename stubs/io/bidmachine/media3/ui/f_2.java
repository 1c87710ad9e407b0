// Stand-in for the BidMachine SDK (bundled media3) class io.bidmachine.media3.ui.f_2 (obfuscated; not served): only the members this app's code names.
package io.bidmachine.media3.ui;

public class f_2 implements Runnable {
    public f_2(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
