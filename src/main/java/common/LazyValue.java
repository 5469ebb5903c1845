package common;

// Creates the value once on first access, thread-safely.
public abstract class LazyValue<T> {
	public volatile T value;

	/**
	 * Only the creating call's args are used. A null result is created again on the next call.
	 */
	public final T get(Object... args) {
		if (value == null) {
			synchronized (this) {
				if (value == null) {
					value = this.create(args);
				}
			}
		}
		return value;
	}

	public abstract T create(Object... args);
}
