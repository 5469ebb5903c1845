/*
 * Binds the about-us layout to typed references for its logo, three contact rows, toolbar parts
 * and the app name, version, register-number, privacy, phone, QQ and WeChat text views. Either
 * inflate overload builds the view tree from LayoutResourceIds.activity_about_us and passes its
 * root to bind. bind looks up each required child in a fixed order and stops at the first one that
 * is missing. It either returns a binding whose fields are all set or throws naming the missing
 * id. Fields are final and are set once, so no state changes after construction.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, through the private constructor, so each public field here is
 * non-null for the life of the binding.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose covariant return type lets callers use it as
     * a LinearLayout without a cast.
     */
    private final LinearLayout rootView;

    public final ImageView ivLogo;

    public final LinearLayout llPhone;

    public final LinearLayout llQq;

    public final LinearLayout llWx;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    public final TextView toolbarTitle;

    public final TextView tvAppRegisterNumber;

    public final TextView tvAppRegisterNumber1;

    public final TextView tvAppVersion;

    public final TextView tvAppname;

    public final TextView tvLoginServicePrivacy;

    public final TextView tvPhone;

    public final TextView tvQq;

    public final TextView tvWx;

    /**
     * Called only after all fifteen child lookups in bind have returned non-null views, so the
     * constructor itself does no checks.
     */
    private ActivityAboutUsBinding(LinearLayout rootView, ImageView ivLogo, LinearLayout llPhone,
            LinearLayout llQq, LinearLayout llWx, Toolbar toolbar, FrameLayout toolbarBack,
            TextView toolbarTitle, TextView tvAppRegisterNumber, TextView tvAppRegisterNumber1,
            TextView tvAppVersion, TextView tvAppname, TextView tvLoginServicePrivacy,
            TextView tvPhone, TextView tvQq, TextView tvWx) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llPhone = llPhone;
        this.llQq = llQq;
        this.llWx = llWx;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.tvAppRegisterNumber = tvAppRegisterNumber;
        this.tvAppRegisterNumber1 = tvAppRegisterNumber1;
        this.tvAppVersion = tvAppVersion;
        this.tvAppname = tvAppname;
        this.tvLoginServicePrivacy = tvLoginServicePrivacy;
        this.tvPhone = tvPhone;
        this.tvQq = tvQq;
        this.tvWx = tvWx;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout's root gets no LayoutParams from a container, so the caller
     * must supply them when adding the view somewhere.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, because inflating with true returns
        // the parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(LayoutResourceIds.activity_about_us, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutUsBinding bind(View rootView) {
        // On a missing view, id still holds the id that was looked up last
        int id;
        // Each break leaves the block, skips the return and falls through to the throw. Lookups
        // run in the order the views are listed, so the first absent view decides the error, even
        // if later ones are missing too.
        missingId: {
            id = ViewIds.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewIds.ll_phone;
            LinearLayout llPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = ViewIds.ll_qq;
            LinearLayout llQq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQq == null) {
                break missingId;
            }

            id = ViewIds.ll_wx;
            LinearLayout llWx = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWx == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            FrameLayout toolbarBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = ViewIds.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_app_register_number;
            TextView tvAppRegisterNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppRegisterNumber == null) {
                break missingId;
            }

            id = ViewIds.tv_app_register_number1;
            TextView tvAppRegisterNumber1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppRegisterNumber1 == null) {
                break missingId;
            }

            id = ViewIds.tv_app_version;
            TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = ViewIds.tv_appname;
            TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppname == null) {
                break missingId;
            }

            id = ViewIds.tv_login_service_privacy;
            TextView tvLoginServicePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoginServicePrivacy == null) {
                break missingId;
            }

            id = ViewIds.tv_phone;
            TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = ViewIds.tv_qq;
            TextView tvQq = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQq == null) {
                break missingId;
            }

            id = ViewIds.tv_wx;
            TextView tvWx = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWx == null) {
                break missingId;
            }

            // The root is cast unchecked. A layout whose root is not a LinearLayout fails here
            // with ClassCastException, as does a child whose type differs from its cast above.
            return new ActivityAboutUsBinding((LinearLayout) rootView, ivLogo, llPhone, llQq, llWx,
                    toolbar, toolbarBack, toolbarTitle, tvAppRegisterNumber, tvAppRegisterNumber1,
                    tvAppVersion, tvAppname, tvLoginServicePrivacy, tvPhone, tvQq, tvWx);
        }
        // Example: if iv_logo and ll_phone are found but ll_qq is not, id holds ViewIds.ll_qq and
        // the message ends with a name of the form package:id/ll_qq. If id is not a known
        // resource, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
