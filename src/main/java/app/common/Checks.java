/*
 * Holds process-wide shared helper instances, created once when the class loads, plus two argument
 * guards that throw on bad input.
 */
package app.common;

import com.sylerel.medical.app.application.AppServices;

import helpers.PendingHelper;

import io.sentry.hints.i_2;

public abstract class Checks {
    public static final AppServices reflector = new AppServices(2);
    public static final PoolCleaner poolCleaner = new PoolCleaner(0);
    public static final i_2 noopHint = new i_2(2);
    public static final i_2 emptyHint = new i_2(1);
    public static final PendingHelper pendingHelper = new PendingHelper(1);

    public static void requireNonNull(Object data, String errorMessage) {
        if (data == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * For example, i = 0 with when = "count" throws with the message "count > 0 required but it
     * was 0". Negative values fail the same way.
     */
    public static void requirePositive(int i, String when) {
        if (i <= 0) {
            throw new IllegalArgumentException(when + " > 0 required but it was " + i);
        }
    }
}
