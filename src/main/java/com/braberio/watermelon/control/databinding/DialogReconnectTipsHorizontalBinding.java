/*
 * Binds the horizontal reconnect-tips dialog layout and exposes its title, its tip text and three
 * action buttons as typed references. The inflate overloads lead into bind, which looks up five
 * ids in order and throws, naming the first one that is absent. Only when all five are found is
 * the root cast to BLConstraintLayout and the instance built through the private constructor.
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

public final class DialogReconnectTipsHorizontalBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView btnCancel;

    @NonNull
    public final BLTextView btnReconnect;

    @NonNull
    public final BLTextView btnRestartGame;

    @NonNull
    public final BLTextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, so each stored reference has already been checked for null.
     */
    private DialogReconnectTipsHorizontalBinding(@NonNull BLConstraintLayout rootView,
        @NonNull BLTextView btnCancel, @NonNull BLTextView btnReconnect,
        @NonNull BLTextView btnRestartGame, @NonNull BLTextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnReconnect = btnReconnect;
        this.btnRestartGame = btnRestartGame;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller has to attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root that bind expects.
        // Attaching, when requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(LayoutResources.dialog_reconnect_tips_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReconnectTipsHorizontalBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // If btn_reconnect is missing, the block is left right after its lookup with id equal to
        // IdResources.btn_reconnect, and the three later ids are never searched.
        missingId: {
            id = IdResources.btn_cancel;
            BLTextView btnCancel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = IdResources.btn_reconnect;
            BLTextView btnReconnect = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = IdResources.btn_restart_game;
            BLTextView btnRestartGame = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRestartGame == null) {
                break missingId;
            }

            id = IdResources.tv_tips;
            BLTextView tvTips = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = IdResources.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogReconnectTipsHorizontalBinding((BLConstraintLayout) rootView,
                btnCancel, btnReconnect, btnRestartGame, tvTips, tvTitle);
        }
        // Turns the failing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
