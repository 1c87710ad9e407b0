// Stand-in for a renamed SDK pending action in app.pending (origin unknown, probably third-party; not served): only the members this app's code names.
package app.pending;

public class PendingAction {
    public static void perform(PendingAction action) {
    }
}
