// Stand-in for the RxJava role io.reactivex.functions.Function, renamed into callbacks (not served): only the members this app's code names.
package callbacks;

public interface ValueMapper<T, R> {
    R apply(T value);
}
