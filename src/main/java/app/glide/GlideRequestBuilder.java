/*
 * Request builder subclass whose overrides each forward their arguments to the superclass method
 * of the same name and cast the result back to GlideRequestBuilder, so chained calls keep this
 * type and its TranscodeType. The casts are unchecked for the type parameter: at runtime only the
 * raw class is tested, and a superclass result of any other class throws ClassCastException. No
 * override adds state or logic of its own.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.OooOOO0_2;
import com.bumptech.glide.OooOo_2;
import com.bumptech.glide.Oooo000_2;

import o00oOo00.o00O0O_2;
import o00oOo00.o00Oo0_2;
import o00oOo00.o0OOO0o_2;

import o00oOo0O.o0O0O00_2;

import o00oOooo.o0O0o00O_2;

import o00oo0o.o00000O0_2;
import o00oo0o.o0000O00_2;

/**
 * 请求构造器。
 */
public class GlideRequestBuilder<TranscodeType> extends OooOo_2<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come only from app.glide code such as
     * GlideRequestManager.OooO, which passes itself as the request manager.
     */
    GlideRequestBuilder(com.bumptech.glide.OooO0OO_2 glide, Oooo000_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0o0() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0o0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0o() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0o();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0oO() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0oO();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Oooo0oo() {
        return (GlideRequestBuilder<TranscodeType>) super.Oooo0oo();
    }

    /**
     * width and height pass through unchanged; no range check happens here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> OoooO0(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0(width, height);
    }

    /**
     * Y ties the option's type parameter to the value, so the compiler rejects a value of the
     * wrong type.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> OoooOOO(o00Oo0_2<Y> option, Y t) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOOO(option, t);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OoooOOo(o00O0O_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOOo(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OoooOo0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOo0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OoooOoO(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOoO(onlyRetrieveFromCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Ooooo00(o0OOO0o_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.Ooooo00(transformation);
    }

    /**
     * Narrows only the declared return type, so callers need no cast.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Two model overloads: this one accepts any Object, while o00oO0O below takes a String; both
     * only forward.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> o00oO0o(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.o00oO0o(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o00oO0O(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.o00oO0O(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooooOO(boolean retain) {
        return (GlideRequestBuilder<TranscodeType>) super.OooooOO(retain);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooO0o(o0O0O00_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0o(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooO0oO(o0O0o00O_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0oO(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OoooO0O(OooOOO0_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0O(signature);
    }

    /**
     * The listener is typed with this builder's TranscodeType, so a listener for another resource
     * type does not compile.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> OooooOo(o0000O00_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.OooooOo(listener);
    }

    /**
     * Takes an o00000O0_2 of any type argument, whereas Ooooo00 requires o0OOO0o_2 parameterised
     * with Bitmap.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> OooO00o(o00000O0_2<?> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO00o(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooO0o0(Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0o0(clazz);
    }
}
