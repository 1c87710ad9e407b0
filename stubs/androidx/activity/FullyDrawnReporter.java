// Stand-in for the androidx class androidx.activity.FullyDrawnReporter (not in served activity 1.3.1): only the obfuscated member this app's code names.
package androidx.activity;

public class FullyDrawnReporter {
    private FullyDrawnReporter() {
    }

    public static void a(FullyDrawnReporter reporter) {
    }
}
