/*
 * Gives typed access to the four child views of the activity_delete_user layout: two TextViews, a
 * ConstraintLayout toolbar and an ImageView. The inflate overloads build the tree and pass it to
 * bind. Bind looks each child up by id, throws on the first one absent, and otherwise calls the
 * private constructor with all of them.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeleteUserBinding implements ViewBinding {
    /**
     * Returned by getRoot. The other fields are views found under it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Looked up from the whole root, not from toolbar, so it is found wherever it sits below the
     * root.
     */
    @NonNull
    public final ImageView toolbarBack;

    private ActivityDeleteUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull ConstraintLayout toolbar,
            @NonNull ImageView toolbarBack) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated layout's top view as the return value. Attaching, if
        // asked, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.activity_delete_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the throw below can name whichever view broke out of
        // this block first.
        missingId: {
            // btn_cancel
            id = ViewIds.btn_cancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btn_confirm
            id = ViewIds.btn_confirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // toolbar
            id = ViewIds.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // toolbar_back
            id = ViewIds.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. A different root
            // type throws ClassCastException here.
            return new ActivityDeleteUserBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, toolbar, toolbarBack);
        }
        // For example, with btn_cancel present and btn_confirm absent, the message names
        // btn_confirm's resource, and the btn_cancel reference is discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
