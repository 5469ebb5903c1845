/*
 * Declares one boolean test over two o00_2 values.
 */
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.reflect.jvm.internal.impl.types.o00_2;

public interface o0ooOOo_2 {
    boolean OooO00o(o00_2 first, o00_2 second);
}
