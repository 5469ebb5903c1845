/*
 * Request manager subclass that makes every builder it returns a GlideRequestBuilder. It converts
 * options it is given to GlideRequestOptions before passing them to the superclass.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Oooo000_2;
import com.bumptech.glide.manager.OooOo_2;
import com.bumptech.glide.manager.o00Oo0_2;

import o00oo0o.o0000oo_2;

/**
 * 请求管理器。
 * 加载url/drawable等。
 */
public class GlideRequestManager extends Oooo000_2 {

    public GlideRequestManager(com.bumptech.glide.OooO0OO_2 glide, OooOo_2 lifecycle, o00Oo0_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 若传入的不是 {@link GlideRequestOptions}，先转为 GlideRequestOptions 再设置。
     */
    @Override
    protected void OooOo0O(o0000oo_2 requestOptions) {
        // Because GlideRequestOptions is final, this test matches only that exact class; a null
        // argument falls to the else branch.
        if (requestOptions instanceof GlideRequestOptions) {
            super.OooOo0O(requestOptions);
        } else {
            // Applies the given options to a fresh GlideRequestOptions through its OooO00o and
            // passes that result on.
            super.OooOo0O(new GlideRequestOptions().OooO00o(requestOptions));
        }
    }

    @Override
    public GlideRequestBuilder<Bitmap> OooOO0() {
        return (GlideRequestBuilder<Bitmap>) super.OooOO0();
    }

    @Override
    public GlideRequestBuilder<Drawable> OooOO0O() {
        return (GlideRequestBuilder<Drawable>) super.OooOO0O();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> OooO(Class<ResourceType> resourceType) {
        // Builds a new GlideRequestBuilder with the inherited fields OooO0oO and OooO0oo in the
        // first and last constructor slots and this manager in between.
        return new GlideRequestBuilder<>(OooO0oO, this, resourceType, OooO0oo);
    }

    @Override
    public GlideRequestBuilder<Drawable> OooOOOo(Object model) {
        return (GlideRequestBuilder<Drawable>) super.OooOOOo(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> OooOOo0(String string) {
        return (GlideRequestBuilder<Drawable>) super.OooOOo0(string);
    }
}
