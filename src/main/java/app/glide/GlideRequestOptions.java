/*
 * Final options subclass whose overrides call the superclass method of the same name with the same
 * arguments and cast the result to GlideRequestOptions, so chained option calls keep this type.
 * Being final, it is exactly the class GlideRequestManager tests for with instanceof. Each cast
 * throws ClassCastException if the superclass returns another class.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.OooOOO0_2;

import o00oOo00.o00O0O_2;
import o00oOo00.o00Oo0_2;
import o00oOo00.o0OOO0o_2;

import o00oOo0O.o0O0O00_2;

import o00oOooo.o0O0o00O_2;

import o00oo0o.o00000O0_2;
import o00oo0o.o0000oo_2;

public final class GlideRequestOptions extends o0000oo_2 implements Cloneable {
    /**
     * GlideRequestManager calls this on a new instance to take in options that are not already
     * GlideRequestOptions; the wildcard accepts any type argument.
     */
    @Override
    public GlideRequestOptions OooO00o(o00000O0_2<?> options) {
        return (GlideRequestOptions) super.OooO00o(options);
    }

    @Override
    public GlideRequestOptions OooO0O0() {
        return (GlideRequestOptions) super.OooO0O0();
    }

    @Override
    public GlideRequestOptions OooO0o(o0O0O00_2 strategy) {
        return (GlideRequestOptions) super.OooO0o(strategy);
    }

    @Override
    public GlideRequestOptions OooO0o0(Class<?> cls) {
        return (GlideRequestOptions) super.OooO0o0(cls);
    }

    @Override
    public GlideRequestOptions OooO0oO(o0O0o00O_2 priority) {
        return (GlideRequestOptions) super.OooO0oO(priority);
    }

    @Override
    public GlideRequestOptions Oooo0o() {
        return (GlideRequestOptions) super.Oooo0o();
    }

    @Override
    public GlideRequestOptions Oooo0o0() {
        return (GlideRequestOptions) super.Oooo0o0();
    }

    @Override
    public GlideRequestOptions Oooo0oO() {
        return (GlideRequestOptions) super.Oooo0oO();
    }

    @Override
    public GlideRequestOptions Oooo0oo() {
        return (GlideRequestOptions) super.Oooo0oo();
    }

    /**
     * The int pair passes through unchanged, with no range check here.
     */
    @Override
    public GlideRequestOptions OoooO0(int i, int i2) {
        return (GlideRequestOptions) super.OoooO0(i, i2);
    }

    @Override
    public GlideRequestOptions OoooO0O(OooOOO0_2 signature) {
        return (GlideRequestOptions) super.OoooO0O(signature);
    }

    /**
     * Y binds the option's type parameter to the value argument, so mismatched pairs fail to
     * compile.
     */
    @Override
    public <Y> GlideRequestOptions OoooOOO(o00Oo0_2<Y> option, Y y) {
        return (GlideRequestOptions) super.OoooOOO(option, y);
    }

    @Override
    public GlideRequestOptions OoooOOo(o00O0O_2 key) {
        return (GlideRequestOptions) super.OoooOOo(key);
    }

    @Override
    public GlideRequestOptions OoooOo0(float f) {
        return (GlideRequestOptions) super.OoooOo0(f);
    }

    @Override
    public GlideRequestOptions OoooOoO(boolean z) {
        return (GlideRequestOptions) super.OoooOoO(z);
    }

    @Override
    public GlideRequestOptions OooooOO(boolean z) {
        return (GlideRequestOptions) super.OooooOO(z);
    }

    @Override
    public GlideRequestOptions Ooooo00(o0OOO0o_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.Ooooo00(transformation);
    }

    /**
     * Narrows clone's return type so callers need no cast; the copying itself is done by the
     * superclass.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
