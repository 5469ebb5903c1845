/*
 * Wraps the insufficient balance dialog layout, binding a cancel card, a pay frame, an inner
 * container, an image and three text views into typed fields. Callers either inflate the layout
 * here or pass an already inflated root to bind. bind looks up the seven children by id in
 * declaration order and constructs the binding only when every lookup succeeds. A missing view
 * ends the lookup chain at once and becomes a NullPointerException naming that view's resource id.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 余额不足普通对话框 ViewBinding
 */
public final class DialogInsufficientBalanceNormalBinding implements ViewBinding {

    /**
     * A ConstraintLayout, returned as that type by getRoot.
     */
    private final ConstraintLayout rootView;

    public final CardView btnCancel;

    /**
     * Bound as a FrameLayout, separate from the tvPositiveBtn text view.
     */
    public final FrameLayout btnToPay;

    /**
     * A ConstraintLayout found by id beneath the root. It is a different object from rootView.
     */
    public final ConstraintLayout container;

    public final ImageView ivDialogImg;

    public final TextView tvDialogMsg;

    public final TextView tvDialogTitle;

    public final TextView tvPositiveBtn;

    private DialogInsufficientBalanceNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView btnCancel,
            @NonNull FrameLayout btnToPay,
            @NonNull ConstraintLayout container,
            @NonNull ImageView ivDialogImg,
            @NonNull TextView tvDialogMsg,
            @NonNull TextView tvDialogTitle,
            @NonNull TextView tvPositiveBtn) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnToPay = btnToPay;
        this.container = container;
        this.ivDialogImg = ivDialogImg;
        this.tvDialogMsg = tvDialogMsg;
        this.tvDialogTitle = tvDialogTitle;
        this.tvPositiveBtn = tvPositiveBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInsufficientBalanceNormalBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched, so the failure path can report it after leaving
        // the block.
        int id;
        missingId:
        {
            // The btn_cancel id also appears in other layouts of this package, but here it
            // resolves to a CardView. The declared type must match this layout's view or the
            // assignment throws ClassCastException.
            id = GameDetailIds.btn_cancel;
            CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = GameDetailIds.btn_to_pay;
            FrameLayout btnToPay = ViewBindings.findChildViewById(rootView, id);
            if (btnToPay == null) {
                break missingId;
            }

            id = GameDetailIds.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = GameDetailIds.iv_dialog_img;
            ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogImg == null) {
                break missingId;
            }

            id = GameDetailIds.tv_dialog_msg;
            TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMsg == null) {
                break missingId;
            }

            // tv_dialog_title is another id shared with the error dialog. The lookup searches only
            // this root, so the two never clash.
            id = GameDetailIds.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = GameDetailIds.tv_positive_btn;
            TextView tvPositiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvPositiveBtn == null) {
                break missingId;
            }

            // All seven views are non-null at this point. The cast requires the root to be a
            // ConstraintLayout.
            return new DialogInsufficientBalanceNormalBinding((ConstraintLayout) rootView, btnCancel, btnToPay,
                container, ivDialogImg, tvDialogMsg, tvDialogTitle, tvPositiveBtn);
        }
        // With btn_to_pay absent, the second lookup breaks, id holds GameDetailIds.btn_to_pay, and
        // its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root element's layout attributes produce no layout params until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the view is added to parent at most once, below. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(GameDetailLayouts.dialog_insufficient_balance_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
