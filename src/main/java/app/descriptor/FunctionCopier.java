/*
 * Extends OooO0O0_2 with substitute, which returns a copy built from a substitutor, new parameter
 * and return types, and new user data.
 */
package app.descriptor;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.OooO0O0_2;
import kotlin.reflect.jvm.internal.impl.types.o00000_2;

import tuples.Pair;

public interface FunctionCopier extends OooO0O0_2 {
    FunctionCopier substitute(o00000_2 substitutor, List<o00000_2> enhancedValueParameterTypes, o00000_2 enhancedReturnType, Pair<kotlin.reflect.jvm.internal.impl.descriptors.OooO00o_2.OooO00o_3<?>, ?> newUserData);
}
