/*
 * Wraps the game prompt dialog layout, exposing its cancel and confirm text buttons, a check box
 * and two text views as typed fields. Both inflate overloads pass the inflated root to bind. bind
 * resolves each child by id in a fixed order and builds an instance only when all five are
 * present; otherwise it throws, naming the first absent id. A returned instance holds the
 * references and makes no further lookups.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 游戏提示对话框 ViewBinding
 */
public final class DialogGamePromptBinding implements ViewBinding {

    /**
     * Narrowed to BLLinearLayout so getRoot hands it back without a cast at call sites.
     */
    private final BLLinearLayout rootView;

    public final BLTextView btnCancel;

    public final BLTextView btnSure;

    public final CheckBox checkBox;

    public final TextView tvBounce;

    public final TextView tvTitle;

    private DialogGamePromptBinding(@NonNull BLLinearLayout rootView,
            @NonNull BLTextView btnCancel,
            @NonNull BLTextView btnSure,
            @NonNull CheckBox checkBox,
            @NonNull TextView tvBounce,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.checkBox = checkBox;
        this.tvBounce = tvBounce;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGamePromptBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block and skips the constructor. When several views
        // are absent, only the earliest in this order is reported: if both check_box and tv_title
        // are missing, the message names check_box.
        missingId:
        {
            id = GameDetailIds.btn_cancel;
            // The search stays inside rootView's subtree, so the btn_cancel id that other layouts
            // here also use cannot pick up a view from another dialog.
            BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = GameDetailIds.btn_sure;
            BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = GameDetailIds.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = GameDetailIds.tv_bounce;
            TextView tvBounce = ViewBindings.findChildViewById(rootView, id);
            if (tvBounce == null) {
                break missingId;
            }

            id = GameDetailIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Field order in the constructor call matches the parameter order. The cast requires
            // the root to be a BLLinearLayout.
            return new DialogGamePromptBinding((BLLinearLayout) rootView, btnCancel, btnSure, checkBox,
                tvBounce, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException carrying the resource name, rather than returning a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params from the root element's layout
        // attributes. The caller places the returned view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGamePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(GameDetailLayouts.dialog_game_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
