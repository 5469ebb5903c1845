package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A startup component that builds a T from a Context and names the initializers it depends on.
 */
public interface Initializer<T> {

    /**
     * Creates and initializes an instance of {@code T}.
     *
     * @param context The context.
     * @return A concrete instance of {@code T}.
     */
    T create(Context context);

    /**
     * @return A list of {@link Initializer}(s) that this {@link Initializer} depends on.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
