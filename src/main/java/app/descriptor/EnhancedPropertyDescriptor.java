/*
 * A descriptor subclass that carries an enhanced flag and at most one key-value user-data pair,
 * and has an optional getter and setter. create builds a fresh declaration. substitute and o0000OO
 * build copies that keep the flag. Every non-null argument check reports through
 * throwNullArgument, whose integer code selects both the parameter name and the method name in the
 * exception message.
 */
package app.descriptor;

import java.util.List;

import kotlin.collections.o00Oo0_2;
import kotlin.reflect.jvm.internal.impl.builtins.OooOOO0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.OooO0O0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.OooOOOO_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Oooo000_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.OooOO0O_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.o000000O_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.o000000_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o000O00O_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o000O0O0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o000O0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o000Oo0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o00O000o_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o00oO0o_2;
import kotlin.reflect.jvm.internal.impl.resolve.OooO0OO_2;
import kotlin.reflect.jvm.internal.impl.types.o00000_2;

import tuples.Pair;

import names.Name;

import suppliers.BooleanSupplier;

public class EnhancedPropertyDescriptor extends o000000_2 implements FunctionCopier {
    /**
     * Passed unchanged to every copy; Oooo00O returns false whenever it is false.
     */
    private final boolean enhanced;
    /**
     * Assigned only through o0000oO0 and null until that call.
     */
    private o00000_2 inType = null;
    /**
     * May be null; o00Ooo returns the stored value only for a key equal to the first element.
     */
    private final Pair<kotlin.reflect.jvm.internal.impl.descriptors.OooO00o_2.OooO00o_3<?>, ?> userData;

    /**
     * The checks run after the super call because Java requires super to come first. Codes 0
     * through 6 name this constructor's parameters, while original and userData may be null.
     */
    protected EnhancedPropertyDescriptor(Oooo000_2 containingDeclaration, OooOO0O_2 annotations, kotlin.reflect.jvm.internal.impl.descriptors.o00000_2 modality, o00oO0o_2 visibility, boolean isVar, Name name, o000O0O0_2 source, o000Oo0_2 original, OooO0O0_2.OooO00o_2 kind, boolean enhanced, Pair<kotlin.reflect.jvm.internal.impl.descriptors.OooO00o_2.OooO00o_3<?>, ?> userData) {
        super(containingDeclaration, original, annotations, modality, visibility, isVar, name, kind, source, false, false, false, false, false, false);
        if (containingDeclaration == null) {
            throwNullArgument(0);
        }

        if (annotations == null) {
            throwNullArgument(1);
        }

        if (modality == null) {
            throwNullArgument(2);
        }

        if (visibility == null) {
            throwNullArgument(3);
        }

        if (name == null) {
            throwNullArgument(4);
        }

        if (source == null) {
            throwNullArgument(5);
        }

        if (kind == null) {
            throwNullArgument(6);
        }

        this.enhanced = enhanced;
        this.userData = userData;
    }

    private static void throwNullArgument(int i) {
        String format;
        switch (i) {
            case 21:
                format = "@NotNull method %s.%s must not return null";
                break;
            default:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }

        Object[] args;
        switch (i) {
            case 21:
                args = new Object[]{"kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor", "enhance"};
                break;
            default:
                // args[0] is filled by the next switch, and args[2] defaults to the constructor
                // name until the switch after that replaces it.
                args = new Object[]{null, "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor", "<init>"};
                break;
        }

        switch (i) {
            case 21:
                // Code 21's two-element array has no parameter slot to fill.
                break;
            case 19:
                args[0] = "enhancedValueParameterTypes";
                break;
            case 20:
                args[0] = "enhancedReturnType";
                break;
            case 17:
                args[0] = "newName";
                break;
            case 18:
            case 12:
            case 5:
                args[0] = "source";
                break;
            case 15:
                args[0] = "newVisibility";
                break;
            case 13:
                args[0] = "newOwner";
                break;
            case 14:
            case 9:
            case 2:
                args[0] = "modality";
                break;
            case 11:
            case 4:
                args[0] = "name";
                break;
            case 10:
            case 3:
                args[0] = "visibility";
                break;
            case 8:
            case 1:
                args[0] = "annotations";
                break;
            case 6:
            case 16:
                args[0] = "kind";
                break;
            case 22:
                args[0] = "inType";
                break;
            // Codes 0 and 7 end up here and name containingDeclaration.
            default:
                args[0] = "containingDeclaration";
                break;
        }

        // Codes 0 through 6 and 21 leave args[2] as set above.
        switch (i) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                args[2] = "createSubstitutedCopy";
                break;
            case 19:
            case 20:
                args[2] = "enhance";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                args[2] = "create";
                break;
            case 22:
                args[2] = "setInType";
        }

        String message = String.format(format, args);
        switch (i) {
            case 21:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    /**
     * Codes 7 through 12 cover these parameters. The result has DECLARATION kind, no original and
     * no user data.
     */
    public static EnhancedPropertyDescriptor create(Oooo000_2 containingDeclaration, OooOO0O_2 annotations, kotlin.reflect.jvm.internal.impl.descriptors.o00000_2 modality, o00oO0o_2 visibility, boolean isVar, Name name, o000O0O0_2 source, boolean enhanced) {
        if (containingDeclaration == null) {
            throwNullArgument(7);
        }

        if (annotations == null) {
            throwNullArgument(8);
        }

        if (modality == null) {
            throwNullArgument(9);
        }

        if (visibility == null) {
            throwNullArgument(10);
        }

        if (name == null) {
            throwNullArgument(11);
        }

        if (source == null) {
            throwNullArgument(12);
        }

        return new EnhancedPropertyDescriptor(containingDeclaration, annotations, modality, visibility, isVar, name, source, null, OooO0O0_2.OooO00o_2.DECLARATION, enhanced, null);
    }

    /**
     * Builds a new instance mirroring this one with newUserData, then rebuilds the getter and
     * setter with that instance as owner. It copies the remaining state and sets
     * enhancedReturnType as the new type. substitutor may be null.
     */
    @Override
    public FunctionCopier substitute(o00000_2 substitutor, List<o00000_2> enhancedValueParameterTypes, o00000_2 enhancedReturnType, Pair<kotlin.reflect.jvm.internal.impl.descriptors.OooO00o_2.OooO00o_3<?>, ?> newUserData) {
        if (enhancedValueParameterTypes == null) {
            throwNullArgument(19);
        }

        if (enhancedReturnType == null) {
            throwNullArgument(20);
        }

        // Passes null when this instance is its own original, otherwise that original, to the new
        // instance and to the accessor copies below.
        o000Oo0_2 original = this.OooO00o_6() == this ? null : this.OooO00o_6();
        EnhancedPropertyDescriptor temp = new EnhancedPropertyDescriptor(this.OooO0O0_6(), this.OooOOO0(), this.OooOOOo(), this.OooO0oO(), this.o00o0O(), this.getName(), this.OooOOO(), original, this.getKind(), this.enhanced, newUserData);
        o000000O_2 getter = this.OooO0oo();
        o000000O_2 newGetter = null;
        if (getter != null) {
            // The getter copy takes the original's getter only when an original exists.
            newGetter = new o000000O_2(temp, getter.OooOOO0(), getter.OooOOOo(), getter.OooO0oO(), getter.OoooOoo(), getter.OooOooo(), getter.OooOoO(), this.getKind(), original == null ? null : original.OooO0oo(), getter.OooOOO());
            newGetter.o0000O(getter.Ooooooo());
            // The rebuilt getter returns enhancedReturnType rather than the old getter's type.
            newGetter.o0000OOO(enhancedReturnType);
        }

        o000O00O_2 setter = this.OooOO0();
        kotlin.reflect.jvm.internal.impl.descriptors.impl.o00000_2 newSetter = null;
        if (setter != null) {
            newSetter = new kotlin.reflect.jvm.internal.impl.descriptors.impl.o00000_2(temp, setter.OooOOO0(), setter.OooOOOo(), setter.OooO0oO(), setter.OoooOoo(), setter.OooOooo(), setter.OooOoO(), this.getKind(), original == null ? null : original.OooOO0(), setter.OooOOO());
            newSetter.o0000O(setter.Ooooooo());
            // get(0) requires the old setter's list to have at least one entry.
            newSetter.o0000OOo((o00O000o_2) setter.OooOO0O().get(0));
        }

        // Attaches both accessor copies to the new instance; either may be null.
        temp.o0000o0(newGetter, newSetter, this.o0ooOoO(), this.o00oO0O());
        temp.o0000oOO(this.o0000o0O());
        // The initializer pair is copied only when one is set.
        BooleanSupplier initializer = this.OooOOO;
        if (initializer != null) {
            temp.o0000O0(this.OooOOO0, initializer);
        }

        temp.o000000O(this.OooO0o0());
        // With a null substitutor, no substitution is computed and null is passed on.
        o000O0_2 substitution = substitutor == null ? null : OooO0OO_2.OooO0oo(this, substitutor, OooOO0O_2.OooO0O0_5.OooO0O0());
        // Gives the copy enhancedReturnType as its type, along with the substitution computed
        // above.
        temp.o0000oOo(enhancedReturnType, this.OooOO0o(), this.ooOO(), substitution, o00Oo0_2.OooOO0());
        return temp;
    }

    /**
     * True only when enhanced is set, OooOOOO_2.OooO00o accepts the type, and either the
     * typeEnhancement check rejects the type or OooOOO0_2.o0ooOO0 accepts it.
     */
    @Override
    public boolean Oooo00O() {
        o00000_2 type = this.getType();
        return this.enhanced && OooOOOO_2.OooO00o(type) && (!kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.o00Oo0_2.OooO(type) || OooOOO0_2.o0ooOO0(type));
    }

    /**
     * Returns false for every instance.
     */
    @Override
    public boolean Oooo0o() {
        return false;
    }

    /**
     * Copy hook checked with codes 13 through 18. It takes owner, modality, visibility, original,
     * kind, name and source from the arguments. It keeps annotations, the var flag, enhanced and
     * userData from this instance, and original may be null.
     */
    @Override
    protected o000000_2 o0000OO(Oooo000_2 newOwner, kotlin.reflect.jvm.internal.impl.descriptors.o00000_2 newModality, o00oO0o_2 newVisibility, o000Oo0_2 original, OooO0O0_2.OooO00o_2 kind, Name newName, o000O0O0_2 source) {
        if (newOwner == null) {
            throwNullArgument(13);
        }

        if (newModality == null) {
            throwNullArgument(14);
        }

        if (newVisibility == null) {
            throwNullArgument(15);
        }

        if (kind == null) {
            throwNullArgument(16);
        }

        if (newName == null) {
            throwNullArgument(17);
        }

        if (source == null) {
            throwNullArgument(18);
        }

        return new EnhancedPropertyDescriptor(newOwner, this.OooOOO0(), newModality, newVisibility, this.o00o0O(), newName, source, original, kind, this.enhanced, this.userData);
    }

    /**
     * Rejects null with code 22.
     */
    @Override
    public void o0000oO0(o00000_2 inType) {
        if (inType == null) {
            throwNullArgument(22);
        }

        this.inType = inType;
    }

    /**
     * Returns null when there is no user data or the key differs. The cast is unchecked, so a
     * stored value of the wrong type fails only where the caller uses it.
     */
    @Override
    public <V> V o00Ooo(kotlin.reflect.jvm.internal.impl.descriptors.OooO00o_2.OooO00o_3<V> key) {
        return (V) (userData != null && userData.getFirst().equals(key) ? userData.getSecond() : null);
    }
}
