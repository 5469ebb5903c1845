/*
 * Options value carried by SignIn.API requests, with DEFAULT_OPTIONS as a ready-made instance.
 * equals admits only other SignInOptions instances. hashCode hashes a fixed array rather than
 * reading the fields.
 */
package app.signin;

import com.google.android.gms.common.api.OooO00o_2;

import play.services.api.ObjectHelper;

public final class SignInOptions implements OooO00o_2.OooO0o_2 {
    /**
     * Built from all-false and all-null arguments, which match the values every instance stores.
     */
    public static final SignInOptions DEFAULT_OPTIONS =
            new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean booleanOne;
    private final boolean booleanTwo;
    private final String stringOne;
    private final boolean booleanThree;
    private final boolean booleanFour;
    private final String stringTwo;
    private final String stringThree;
    private final Long longOne;
    private final Long longTwo;

    // The arguments are ignored; every instance holds the default values.
    SignInOptions(boolean booleanOne, boolean booleanTwo, String stringOne, boolean booleanThree, String stringTwo, String stringThree, boolean booleanFour, Long longOne, Long longTwo, SignInPlaceholder placeholder) {
        this.booleanOne = false;
        this.booleanTwo = false;
        this.stringOne = null;
        this.booleanThree = false;
        this.booleanFour = false;
        this.stringTwo = null;
        this.stringThree = null;
        this.longOne = null;
        this.longTwo = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check runs before the type check.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so null and objects of other types are unequal.
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        boolean otherBooleanOne = ((SignInOptions) obj).booleanOne;
        return ObjectHelper.objectsEqual(null, null) &&
                ObjectHelper.objectsEqual(null, null) &&
                ObjectHelper.objectsEqual(null, null) &&
                ObjectHelper.objectsEqual(null, null) &&
                ObjectHelper.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array lists the nine field defaults in declaration order, and no instance state goes
        // into it.
        return ObjectHelper.hashCodeOf(new Object[] {Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                Boolean.FALSE, null, null, null, null});
    }
}
