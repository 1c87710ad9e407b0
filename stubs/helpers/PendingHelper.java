// Stand-in for a renamed SDK constant holder in helpers (origin unknown, not served): only the members this app's code names.
package helpers;

public final class PendingHelper {
    public PendingHelper(int kind) {
    }
}
