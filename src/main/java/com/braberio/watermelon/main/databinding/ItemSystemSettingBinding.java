/*
 * Binds an item_system_setting row: a ConstraintLayout root with an arrow ImageView and two
 * TextViews. The inflate overloads create the view tree and defer to bind. bind looks up iv_arrow,
 * text_desc and text_view in that order, and it returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first id that was absent.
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

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSystemSettingBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView textView;

    private ItemSystemSettingBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    ImageView ivArrow, @NonNull
    TextView textDesc, @NonNull
    TextView textView) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.textDesc = textDesc;
        this.textView = textView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSystemSettingBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This creates a detached row with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemSettingBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root, not the parent, is bound. A later addView
        // runs only when asked and requires parent to be non-null.
        View root = inflater.inflate(LayoutResourceIds.item_system_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemSettingBinding bind(@NonNull
    View rootView) {
        // Because id is assigned before each lookup, a missing text_desc is reported by name once
        // iv_arrow has resolved, and text_view is then never searched.
        int id;
        missingId: {
            id = ViewIds.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = ViewIds.text_desc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = ViewIds.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new ItemSystemSettingBinding((ConstraintLayout) rootView, ivArrow, textDesc,
                    textView);
        }
        // The numeric id is converted back to its resource name so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
