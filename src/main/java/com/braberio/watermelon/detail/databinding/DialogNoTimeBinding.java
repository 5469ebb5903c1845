/*
 * Wraps the dialog layout shown when there is no game time left. It exposes four option containers
 * (buy time, do task, invite, watch ad), a content container, a close image, four icons and five
 * text views. bind resolves all fifteen children in declaration order and builds the binding only
 * when none is missing. Otherwise it throws, naming the first missing id. Both inflate overloads
 * end in bind, so every instance reaching callers has all fifteen fields non-null.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 无游戏时间对话框 ViewBinding
 */
public final class DialogNoTimeBinding implements ViewBinding {

    /**
     * The root is a plain ConstraintLayout, while the option and content containers inside it are
     * BLConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * The four btn fields are typed as BLConstraintLayout containers, so callers set listeners on
     * the container rather than on a Button.
     */
    public final BLConstraintLayout btnBuyTime;

    public final BLConstraintLayout btnDoTask;

    public final BLConstraintLayout btnInvite;

    public final BLConstraintLayout btnWatchAd;

    /**
     * Content container, found by id beneath the root and distinct from rootView.
     */
    public final BLConstraintLayout clContent;

    /**
     * The close control is bound as an ImageView, not as a button.
     */
    public final ImageView ivClose;

    public final ImageView ivInviteIcon;

    public final ImageView ivTaskIcon;

    public final ImageView ivVipIcon;

    public final ImageView ivWatchAdIcon;

    /**
     * The invite option has two subtitle views, tvInviteSub1 and tvInviteSub2. Each of the other
     * options has at most one.
     */
    public final TextView tvInviteSub1;

    public final TextView tvInviteSub2;

    public final TextView tvPurchaseSub;

    public final TextView tvTitle;

    public final TextView tvWatchAdSub;

    private DialogNoTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout btnBuyTime,
            @NonNull BLConstraintLayout btnDoTask,
            @NonNull BLConstraintLayout btnInvite,
            @NonNull BLConstraintLayout btnWatchAd,
            @NonNull BLConstraintLayout clContent,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivInviteIcon,
            @NonNull ImageView ivTaskIcon,
            @NonNull ImageView ivVipIcon,
            @NonNull ImageView ivWatchAdIcon,
            @NonNull TextView tvInviteSub1,
            @NonNull TextView tvInviteSub2,
            @NonNull TextView tvPurchaseSub,
            @NonNull TextView tvTitle,
            @NonNull TextView tvWatchAdSub) {
        this.rootView = rootView;
        this.btnBuyTime = btnBuyTime;
        this.btnDoTask = btnDoTask;
        this.btnInvite = btnInvite;
        this.btnWatchAd = btnWatchAd;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.ivInviteIcon = ivInviteIcon;
        this.ivTaskIcon = ivTaskIcon;
        this.ivVipIcon = ivVipIcon;
        this.ivWatchAdIcon = ivWatchAdIcon;
        this.tvInviteSub1 = tvInviteSub1;
        this.tvInviteSub2 = tvInviteSub2;
        this.tvPurchaseSub = tvPurchaseSub;
        this.tvTitle = tvTitle;
        this.tvWatchAdSub = tvWatchAdSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoTimeBinding bind(@NonNull View rootView) {
        // Overwritten before each of the fifteen lookups, so after an early break it names the
        // view that was not found.
        int id;
        // Every check breaks out of this labelled block on null, so the constructor below runs
        // only when all fifteen lookups succeeded.
        missingId:
        {
            id = GameDetailIds.btn_buy_time;
            // The declared type fixes the cast inside findChildViewById. If the view under
            // btn_buy_time is not a BLConstraintLayout, this line throws ClassCastException.
            BLConstraintLayout btnBuyTime = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyTime == null) {
                break missingId;
            }

            id = GameDetailIds.btn_do_task;
            BLConstraintLayout btnDoTask = ViewBindings.findChildViewById(rootView, id);
            if (btnDoTask == null) {
                break missingId;
            }

            id = GameDetailIds.btn_invite;
            BLConstraintLayout btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = GameDetailIds.btn_watch_ad;
            BLConstraintLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchAd == null) {
                break missingId;
            }

            id = GameDetailIds.cl_content;
            BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = GameDetailIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = GameDetailIds.iv_invite_icon;
            ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteIcon == null) {
                break missingId;
            }

            id = GameDetailIds.iv_task_icon;
            ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskIcon == null) {
                break missingId;
            }

            id = GameDetailIds.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = GameDetailIds.iv_watch_ad_icon;
            ImageView ivWatchAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAdIcon == null) {
                break missingId;
            }

            id = GameDetailIds.tv_invite_sub1;
            TextView tvInviteSub1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteSub1 == null) {
                break missingId;
            }

            id = GameDetailIds.tv_invite_sub2;
            TextView tvInviteSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteSub2 == null) {
                break missingId;
            }

            id = GameDetailIds.tv_purchase_sub;
            TextView tvPurchaseSub = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseSub == null) {
                break missingId;
            }

            // tv_title is the same id the game prompt dialog uses. The lookup stays within this
            // root, so only this layout's view is returned.
            id = GameDetailIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The last check. Passing it means every field handed to the constructor is non-null.
            id = GameDetailIds.tv_watch_ad_sub;
            TextView tvWatchAdSub = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAdSub == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. The arguments follow the constructor's
            // parameter order exactly.
            return new DialogNoTimeBinding((ConstraintLayout) rootView, btnBuyTime, btnDoTask, btnInvite,
                btnWatchAd, clContent, ivClose, ivInviteIcon, ivTaskIcon, ivVipIcon, ivWatchAdIcon, tvInviteSub1,
                tvInviteSub2, tvPurchaseSub, tvTitle, tvWatchAdSub);
        }
        // If only tv_watch_ad_sub is absent, the fourteen earlier lookups succeed and the
        // fifteenth breaks. The message then carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogNoTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root element's layout attributes
        // are not applied until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then attaches at most once through addView. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(GameDetailLayouts.dialog_no_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
