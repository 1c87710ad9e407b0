/*
 * Wraps one fixed value so it can serve both as a Callable and as a mapper. Both calls return that
 * value and ignore any argument.
 */
package app.common;

import java.util.concurrent.Callable;

import callbacks.ValueMapper;

public final class ConstantValue implements Callable, ValueMapper {
    public final Object value;


    public ConstantValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final Object apply(Object obj) {
        return this.value;
    }
}
