/*
 * Wraps the error dialog layout, exposing its close card and its title and message text views as
 * typed fields so callers need no lookups of their own. Both inflate overloads end in bind. bind
 * either returns an instance with all three views present or throws, so no returned instance
 * carries a null field.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 错误提示对话框 ViewBinding
 */
public final class DialogErrorBinding implements ViewBinding {

    /**
     * Private, and read through getRoot, whose return type is narrowed to BLConstraintLayout so
     * callers need no cast.
     */
    private final BLConstraintLayout rootView;

    public final CardView btnClose;

    public final TextView tvDialogMessage;

    public final TextView tvDialogTitle;

    private DialogErrorBinding(@NonNull BLConstraintLayout rootView,
            @NonNull CardView btnClose,
            @NonNull TextView tvDialogMessage,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogErrorBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the block is left early it still holds the id of the
        // view that was not found.
        int id;
        missingId:
        {
            id = GameDetailIds.btn_close;
            CardView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = GameDetailIds.tv_dialog_message;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = GameDetailIds.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast throws ClassCastException if
            // the root passed in is not a BLConstraintLayout.
            return new DialogErrorBinding((BLConstraintLayout) rootView, btnClose, tvDialogMessage, tvDialogTitle);
        }
        // The label and this local share a name, which Java allows because labels live in their
        // own namespace. getResourceName turns the numeric id into a readable resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the root take layout params from
        // parent. Attaching is done separately below, and a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(GameDetailLayouts.dialog_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
