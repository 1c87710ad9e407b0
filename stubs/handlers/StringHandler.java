// Stand-in for a renamed SDK string handler in handlers (origin unknown, not served): only the members this app's code names.
package handlers;

public class StringHandler {
    public static void handle(StringHandler handler, String value) {
    }
}
