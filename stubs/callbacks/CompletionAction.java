// Stand-in for the RxJava role io.reactivex.functions.Action, renamed into callbacks (not served): only the members this app's code names.
package callbacks;

public interface CompletionAction {
    void run();
}
