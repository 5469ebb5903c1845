/*
 * Static helpers for null-safe equality, Bundle comparison, varargs hashing and building toString
 * text from key=value pairs.
 */
package play.services.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ObjectHelper {

    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a != null && b != null) {
            // With equal sizes, containing all of b's keys means the two key sets are identical.
            if (a.size() != b.size()) return false;
            Set<String> keys = a.keySet();
            if (!keys.containsAll(b.keySet())) return false;
            for (String key : keys) {
                // Values are compared with equals only, so nested Bundles are compared by
                // reference-style equality and not recursively.
                if (!objectsEqual(a.get(key), b.get(key))) return false;
            }
            return true;
        } else {
            // When either Bundle is null, they are equal only if both are null.
            return a == b;
        }
    }

    public static boolean objectsEqual(Object a, Object b) {
        return (a == b || (a != null && a.equals(b)));
    }

    public static int hashCodeOf(Object... values) {
        // The arguments are hashed as an array, so hashCodeOf(x) is 31 + x.hashCode(), and 31 when
        // x is null.
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final List values;
        private final Object instance;

        private ToStringHelper(Object instance) {
            Preconditions.checkNotNull(instance);
            this.instance = instance;
            values = new ArrayList();
        }

        public ToStringHelper add(String key, Object value) {
            Preconditions.checkNotNull(key);
            // Each entry is formatted as it is added, so later changes to the value do not show.
            values.add(key + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // For example, add("a", 1).add("b", null) on an ApiOptions gives "ApiOptions{a=1,
            // b=null}".
            StringBuilder builder = new StringBuilder(100).append(instance.getClass().getSimpleName()).append('{');
            int count = values.size();
            for (int i = 0; i < count; i++) {
                builder.append((String) values.get(i));
                if (i < count - 1) {
                    builder.append(", ");
                }
            }
            return builder.append('}').toString();
        }
    }
}
