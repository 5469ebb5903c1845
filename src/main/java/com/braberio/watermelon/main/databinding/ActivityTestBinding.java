/*
 * Binds a layout with two buttons, a text field and a toolbar to typed fields, with a
 * ConstraintLayout root. inflate creates the views and calls bind. bind looks up six ids in order
 * and builds the instance only if all are present, throwing a NullPointerException that names the
 * first missing one.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @Description: ActivityTest 的 ViewBinding。
 */
public final class ActivityTestBinding implements ViewBinding {
    /**
     * This root is returned by getRoot and is the tree bind searches for the six views below.
     */
    private final ConstraintLayout rootView;

    public final Button btnCopyToken;
    public final Button btnJumpWebActivity;
    public final EditText etTestUrl;
    public final Toolbar toolbar;
    public final ImageView toolbarBack;
    public final TextView toolbarTitle;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so none of these
     * fields is null.
     */
    private ActivityTestBinding(ConstraintLayout rootView,
            Button btnCopyToken,
            Button btnJumpWebActivity,
            EditText etTestUrl,
            Toolbar toolbar,
            ImageView toolbarBack,
            TextView toolbarTitle) {
        this.rootView = rootView;
        this.btnCopyToken = btnCopyToken;
        this.btnJumpWebActivity = btnJumpWebActivity;
        this.etTestUrl = etTestUrl;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form uses no parent, so the returned root is attached to nothing.
     */
    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because the root is added with
        // addView below.
        View root = inflater.inflate(LayoutResourceIds.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id set to that lookup's id. If only
        // et_test_url is missing, the two buttons are found, the third check breaks, and toolbar,
        // toolbar_back and toolbar_title are not looked up.
        missingId: {
            id = ViewIds.btn_copy_token;
            Button btnCopyToken = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCopyToken == null) break missingId;
            id = ViewIds.btn_jump_web_activity;
            Button btnJumpWebActivity = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnJumpWebActivity == null) break missingId;
            id = ViewIds.et_test_url;
            EditText etTestUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTestUrl == null) break missingId;
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = ViewIds.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) break missingId;
            id = ViewIds.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) break missingId;
            // The cast requires the layout's root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ActivityTestBinding((ConstraintLayout) rootView, btnCopyToken,
                    btnJumpWebActivity, etTestUrl, toolbar, toolbarBack, toolbarTitle);
        }
        // getResourceName gives the full name of the failing id for the error message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
