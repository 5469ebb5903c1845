/*
 * Binds the activity_feedback layout: ten child views, including an EditText, a RecyclerView and a
 * BLTextView, are looked up once and kept in final fields. Both inflate overloads end in bind.
 * Bind checks the children one by one in field order and throws naming the first missing id. It
 * builds an instance through the private constructor only when all ten exist.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which always returns the view bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnSubmit;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final BLFrameLayout flContentInput;

    @NonNull
    public final BLLinearLayout llTip2;

    @NonNull
    public final BLLinearLayout llTipBanner;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * Typed as the AppCompat Toolbar, so the view with this id must be that class or a subclass,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView tvImageCount;

    @NonNull
    public final TextView tvImageTitle;

    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLTextView btnSubmit,
            @NonNull EditText etContent,
            @NonNull BLFrameLayout flContentInput,
            @NonNull BLLinearLayout llTip2,
            @NonNull BLLinearLayout llTipBanner,
            @NonNull RecyclerView rvImages,
            @NonNull Toolbar toolbar,
            @NonNull ImageView toolbarBack,
            @NonNull TextView tvImageCount,
            @NonNull TextView tvImageTitle) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.flContentInput = flContentInput;
        this.llTip2 = llTip2;
        this.llTipBanner = llTipBanner;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.tvImageCount = tvImageCount;
        this.tvImageTitle = tvImageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment. The returned root has no parent-derived layout
     * params until a caller adds it somewhere.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false lets the root take layout params from parent,
        // while the inflater still returns the layout's own top view.
        View root = inflater.inflate(LayoutResourceIds.activity_feedback, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block to the throw, and the last assigned
        // id is the one reported.
        missingId: {
            id = ViewIds.btn_submit;
            BLTextView btnSubmit = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            // The single-line null checks behave like braced ones: any missing child ends the
            // search at once, so later ids are never looked up.
            if (btnSubmit == null) break missingId;

            id = ViewIds.et_content;
            EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) break missingId;

            id = ViewIds.fl_content_input;
            BLFrameLayout flContentInput = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContentInput == null) break missingId;

            id = ViewIds.ll_tip_2;
            BLLinearLayout llTip2 = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTip2 == null) break missingId;

            id = ViewIds.ll_tip_banner;
            BLLinearLayout llTipBanner = (BLLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTipBanner == null) break missingId;

            id = ViewIds.rv_images;
            RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) break missingId;

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            id = ViewIds.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) break missingId;

            id = ViewIds.tv_image_count;
            TextView tvImageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImageCount == null) break missingId;

            id = ViewIds.tv_image_title;
            TextView tvImageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImageTitle == null) break missingId;

            // The root itself is never looked up by id, only cast. A layout whose top view is not
            // a ConstraintLayout fails here.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etContent,
                    flContentInput, llTip2, llTipBanner, rvImages, toolbar, toolbarBack,
                    tvImageCount, tvImageTitle);
        }
        // Example: if ll_tip_banner is missing, the lookups from btn_submit through ll_tip_2
        // succeed, id is left at ViewIds.ll_tip_banner, and the exception message carries that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
