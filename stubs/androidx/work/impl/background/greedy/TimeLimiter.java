// Stand-in for the androidx class androidx.work.impl.background.greedy.TimeLimiter (not in served work 2.7.1): only the obfuscated member this app's code names.
package androidx.work.impl.background.greedy;

import androidx.work.impl.StartStopToken;

public class TimeLimiter {
    private TimeLimiter() {
    }

    public static void a(TimeLimiter timeLimiter, StartStopToken token) {
    }
}
