/*
 * Binds the activity_invite_code layout, giving typed final fields for fifteen child views. These
 * are two BLTextViews, a BLConstraintLayout, an EditText, a BLFrameLayout, two ImageViews, a
 * LinearLayout and seven TextViews. The inflate overloads create the tree and pass it to bind.
 * Bind looks each child up in field order and stops at the first absent one with a
 * NullPointerException naming its id. Otherwise it hands all fifteen to the private constructor.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInviteCodeBinding implements ViewBinding {
    /**
     * Only getRoot exposes it. It is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLTextView btnInvite;

    @NonNull
    public final BLTextView btnSubmit;

    @NonNull
    public final BLConstraintLayout clInviteCard;

    /**
     * The field lets callers read or change the typed text directly; nothing in this binding reads
     * its contents.
     */
    @NonNull
    public final EditText etInviteCode;

    @NonNull
    public final BLFrameLayout flInviteCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivInviteBg;

    /**
     * Typed as a plain LinearLayout, so a view under this id of another class causes
     * ClassCastException during bind.
     */
    @NonNull
    public final LinearLayout llRules;

    @NonNull
    public final TextView tvInviteDesc;

    @NonNull
    public final TextView tvInviteStats;

    @NonNull
    public final TextView tvInviteTitle1;

    @NonNull
    public final TextView tvInviteTitle2;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final TextView tvRuleInviteeReward;

    @NonNull
    public final TextView tvRuleOnce;

    /**
     * Takes sixteen references: the root first, then the fifteen children in the order bind finds
     * them. Swapping two arguments of the same type would still compile, so the order must match
     * the field list.
     */
    private ActivityInviteCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLTextView btnInvite,
            @NonNull BLTextView btnSubmit,
            @NonNull BLConstraintLayout clInviteCard,
            @NonNull EditText etInviteCode,
            @NonNull BLFrameLayout flInviteCode,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivInviteBg,
            @NonNull LinearLayout llRules,
            @NonNull TextView tvInviteDesc,
            @NonNull TextView tvInviteStats,
            @NonNull TextView tvInviteTitle1,
            @NonNull TextView tvInviteTitle2,
            @NonNull TextView tvPageTitle,
            @NonNull TextView tvRuleInviteeReward,
            @NonNull TextView tvRuleOnce) {
        this.rootView = rootView;
        this.btnInvite = btnInvite;
        this.btnSubmit = btnSubmit;
        this.clInviteCard = clInviteCard;
        this.etInviteCode = etInviteCode;
        this.flInviteCode = flInviteCode;
        this.ivBack = ivBack;
        this.ivInviteBg = ivInviteBg;
        this.llRules = llRules;
        this.tvInviteDesc = tvInviteDesc;
        this.tvInviteStats = tvInviteStats;
        this.tvInviteTitle1 = tvInviteTitle1;
        this.tvInviteTitle2 = tvInviteTitle2;
        this.tvPageTitle = tvPageTitle;
        this.tvRuleInviteeReward = tvRuleInviteeReward;
        this.tvRuleOnce = tvRuleOnce;
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Short form for inflating without a parent. The result is unattached, and its root has no
     * parent-derived layout params.
     */
    @NonNull
    public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the return value as the layout's own top view, which is what bind
        // expects as its root.
        View root = inflater.inflate(LayoutResourceIds.activity_invite_code, parent, false);
        // Adding the view by hand after inflation gives the same attachment the inflater would
        // give, but parent must be non-null when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be used on a tree inflated elsewhere, as long as it comes from this layout and its
     * top view is a ConstraintLayout.
     */
    @NonNull
    public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so the throw after it can still read the last id
        // tried.
        int id;
        // Fifteen lookups run in a fixed order. The first null result breaks out here and leaves
        // the rest unchecked.
        missingId: {
            // btn_invite
            id = ViewIds.btn_invite;
            // Found views are held only in locals until the constructor call, so an exception
            // partway through leaves no partial binding behind.
            BLTextView btnInvite = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            // btn_submit
            id = ViewIds.btn_submit;
            BLTextView btnSubmit = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // cl_invite_card
            id = ViewIds.cl_invite_card;
            BLConstraintLayout clInviteCard = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clInviteCard == null) {
                break missingId;
            }

            // et_invite_code
            id = ViewIds.et_invite_code;
            EditText etInviteCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etInviteCode == null) {
                break missingId;
            }

            // fl_invite_code
            id = ViewIds.fl_invite_code;
            BLFrameLayout flInviteCode = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flInviteCode == null) {
                break missingId;
            }

            // iv_back
            id = ViewIds.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // iv_invite_bg
            id = ViewIds.iv_invite_bg;
            ImageView ivInviteBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInviteBg == null) {
                break missingId;
            }

            // ll_rules
            id = ViewIds.ll_rules;
            LinearLayout llRules = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRules == null) {
                break missingId;
            }

            // tv_invite_desc
            id = ViewIds.tv_invite_desc;
            TextView tvInviteDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteDesc == null) {
                break missingId;
            }

            // tv_invite_stats
            id = ViewIds.tv_invite_stats;
            TextView tvInviteStats = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteStats == null) {
                break missingId;
            }

            // tv_invite_title_1
            id = ViewIds.tv_invite_title_1;
            TextView tvInviteTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTitle1 == null) {
                break missingId;
            }

            // tv_invite_title_2
            id = ViewIds.tv_invite_title_2;
            TextView tvInviteTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTitle2 == null) {
                break missingId;
            }

            // tv_page_title
            id = ViewIds.tv_page_title;
            TextView tvPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitle == null) {
                break missingId;
            }

            // tv_rule_invitee_reward
            id = ViewIds.tv_rule_invitee_reward;
            TextView tvRuleInviteeReward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRuleInviteeReward == null) {
                break missingId;
            }

            // tv_rule_once
            id = ViewIds.tv_rule_once;
            TextView tvRuleOnce = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRuleOnce == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded.
            return new ActivityInviteCodeBinding((ConstraintLayout) rootView, btnInvite, btnSubmit,
                    clInviteCard, etInviteCode, flInviteCode, ivBack, ivInviteBg, llRules,
                    tvInviteDesc, tvInviteStats, tvInviteTitle1, tvInviteTitle2, tvPageTitle,
                    tvRuleInviteeReward, tvRuleOnce);
        }
        // Example: if every view up to tv_invite_stats exists but tv_invite_title_1 does not, id
        // equals ViewIds.tv_invite_title_1, and getResourceName turns it into the name shown in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
