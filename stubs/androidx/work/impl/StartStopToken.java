// Stand-in for the androidx class androidx.work.impl.StartStopToken (not in served work 2.7.1): only the type this app's code names.
package androidx.work.impl;

public class StartStopToken {
    private StartStopToken() {
    }
}
