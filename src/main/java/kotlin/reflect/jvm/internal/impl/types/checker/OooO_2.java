/*
 * Declares two boolean checks over pairs of o00000_2, plus a nested check over o00_2 pairs. The
 * shared OooO00o instance comes from OooOo_2.
 */
package kotlin.reflect.jvm.internal.impl.types.checker;

import kotlin.reflect.jvm.internal.impl.types.o00000_2;
import kotlin.reflect.jvm.internal.impl.types.o00_2;

public interface OooO_2 {
    OooO_2 OooO00o = OooOo_2.OooO0O0.OooO00o();

    interface OooO00o_2 {
        boolean OooO00o(o00_2 first, o00_2 second);
    }

    boolean OooO0O0(o00000_2 first, o00000_2 second);

    boolean OooO0Oo(o00000_2 first, o00000_2 second);
}
