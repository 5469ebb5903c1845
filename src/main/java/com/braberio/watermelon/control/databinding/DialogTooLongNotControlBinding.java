/*
 * Binds a small dialog layout that has a title, a content text and one confirm button, and gives
 * callers typed references to each. The inflate overloads end in bind, which checks three ids in
 * order and throws, naming the first one that is absent. Otherwise the private constructor stores
 * the references together with the BLConstraintLayout root.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTooLongNotControlBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView btnSure;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind constructs instances, so all three child references are already non-null.
     */
    private DialogTooLongNotControlBinding(@NonNull BLConstraintLayout rootView,
        @NonNull BLTextView btnSure, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTooLongNotControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root back. If attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutResources.dialog_too_long_not_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTooLongNotControlBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // With tv_content missing, id is left at IdResources.tv_content, and tv_title is never
        // looked up.
        missingId: {
            id = IdResources.btn_sure;
            BLTextView btnSure = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = IdResources.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = IdResources.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogTooLongNotControlBinding((BLConstraintLayout) rootView, btnSure,
                tvContent, tvTitle);
        }
        // The message carries the id's resource name, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
