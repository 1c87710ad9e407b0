/*
 * Named reason strings that also act as predicates: test matches an input equal to the stored
 * message, and the shared constants cover the common reasons.
 */
package app.common;

import callbacks.ValuePredicate;

public final class DisabledReason implements ValuePredicate {
    public final String message;

    public DisabledReason(String message, boolean unused) {
        this.message = message;
    }

    /**
     * Stores the message with "UnityScar" put in front, so "x" becomes "UnityScarx". The
     * two-argument form keeps the text as given, whatever the flag.
     */
    public DisabledReason(String message) {
        this.message = Strings.appendString("UnityScar", message);
    }

    public @Override
    boolean test(Object input) {
        // Checking identity first also lets a null input match a null message. Otherwise equals
        // decides.
        return input == this.message || (input != null && input.equals(this.message));
    }

    public static final DisabledReason NOT_INITIALIZED = new DisabledReason("isn't initialized", false);
    public static final DisabledReason NETWORK = new DisabledReason("Network Connection", false);
    public static final DisabledReason PAUSED = new DisabledReason("Pause", false);
    public static final DisabledReason DISABLED = new DisabledReason("disabled", false);
    public static final DisabledReason DISABLED_BY_SEGMENT = new DisabledReason("disabled by segment", false);
    public static final DisabledReason ACTIVITY_NULL = new DisabledReason("Activity is null", false);
}
