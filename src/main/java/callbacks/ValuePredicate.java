/*
 * Single-method check that answers true or false for one untyped value.
 */
package callbacks;

public interface ValuePredicate {
    boolean test(Object value);
}
