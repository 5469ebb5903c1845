/*
 * Computes a value once with double-checked locking and caches it. Later calls ignore their
 * parameters, and a null result is recomputed on the next call.
 */
package app.oaid.provider;

public abstract class LazyValue<T> {
    public volatile T value;

    public final T get(Object... params) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = compute(params);
                }
            }
        }
        return value;
    }

    public abstract T compute(Object... param);
}
