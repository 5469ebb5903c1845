/*
 * Binds the authentication settings layout to sixteen typed fields, with a LinearLayout root.
 * inflate builds the view tree from the layout resource, can attach it to a parent, and then calls
 * bind. bind looks up each child id in turn and passes the views to the private constructor. If
 * any id finds nothing, it throws a NullPointerException instead. Every view is required, so
 * removing any one from the layout, even the Space, makes binding fail.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @Description: ActivitySettingAuthenticationBinding Binding
 */
public final class ActivitySettingAuthenticationBinding implements ViewBinding {
    /**
     * This is the root, returned by getRoot. It must be a LinearLayout because bind casts it to
     * one.
     */
    private final LinearLayout rootView;

    public final TextView authContent;

    /**
     * Four fields are CardViews: this one, authenticationInputCardCd, authenticationInputCd and
     * authenticationInputNameCd. Each view in the layout must be a CardView or its cast in bind
     * throws ClassCastException.
     */
    public final CardView authenticationContentCd;

    public final CardView authenticationInputCardCd;

    /**
     * This and authenticationInputNameEt are the two EditText fields. Each sits next to a TextView
     * and a CardView that share its id prefix.
     */
    public final EditText authenticationInputCardEt;

    public final TextView authenticationInputCardTv;

    public final CardView authenticationInputCd;

    public final CardView authenticationInputNameCd;

    public final EditText authenticationInputNameEt;

    public final TextView authenticationInputNameTv;

    /**
     * Despite its name this field is a TextView, like authenticationInputRemarksCd. The view at
     * authentication_input_remarks_2_cd must therefore be a TextView or a subclass of it.
     */
    public final TextView authenticationInputRemarks2Cd;

    public final TextView authenticationInputRemarksCd;

    /**
     * The type is BLTextView, so the layout must use that class at authentication_submit_cd. A
     * plain TextView there fails the cast in bind.
     */
    public final BLTextView authenticationSubmitCd;

    /**
     * The Space view is bound and checked like the others. If the layout drops the id space, bind
     * throws even though the field may never be used.
     */
    public final Space space;

    public final Toolbar toolbar;

    public final ImageView toolbarBack;

    public final TextView toolbarTitle;

    /**
     * Argument order must match the call in bind. Several neighbouring parameters share a type,
     * such as the two remarks TextViews, so swapping them would still compile but would wire each
     * field to the wrong view.
     */
    private ActivitySettingAuthenticationBinding(LinearLayout rootView,
            TextView authContent,
            CardView authenticationContentCd,
            CardView authenticationInputCardCd,
            EditText authenticationInputCardEt,
            TextView authenticationInputCardTv,
            CardView authenticationInputCd,
            CardView authenticationInputNameCd,
            EditText authenticationInputNameEt,
            TextView authenticationInputNameTv,
            TextView authenticationInputRemarks2Cd,
            TextView authenticationInputRemarksCd,
            BLTextView authenticationSubmitCd,
            Space space,
            Toolbar toolbar,
            ImageView toolbarBack,
            TextView toolbarTitle) {
        this.rootView = rootView;
        this.authContent = authContent;
        this.authenticationContentCd = authenticationContentCd;
        this.authenticationInputCardCd = authenticationInputCardCd;
        this.authenticationInputCardEt = authenticationInputCardEt;
        this.authenticationInputCardTv = authenticationInputCardTv;
        this.authenticationInputCd = authenticationInputCd;
        this.authenticationInputNameCd = authenticationInputNameCd;
        this.authenticationInputNameEt = authenticationInputNameEt;
        this.authenticationInputNameTv = authenticationInputNameTv;
        this.authenticationInputRemarks2Cd = authenticationInputRemarks2Cd;
        this.authenticationInputRemarksCd = authenticationInputRemarksCd;
        this.authenticationSubmitCd = authenticationSubmitCd;
        this.space = space;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root comes back unattached.
     */
    public static ActivitySettingAuthenticationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingAuthenticationBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done separately below.
        // attachToParent true therefore needs a non-null parent, or addView fails.
        View root = inflater.inflate(LayoutResourceIds.activity_setting_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingAuthenticationBinding bind(View rootView) {
        int id;
        // Lookups run in the alphabetical order of the ids, from auth_content to toolbar_title.
        // When several views are missing, id holds the first of them when the break fires, and the
        // exception names only that one.
        missingId: {
            id = ViewIds.auth_content;
            TextView authContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authContent == null) {
                break missingId;
            }

            id = ViewIds.authentication_content_cd;
            CardView authenticationContentCd = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationContentCd == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_card_cd;
            CardView authenticationInputCardCd = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputCardCd == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_card_et;
            EditText authenticationInputCardEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputCardEt == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_card_tv;
            TextView authenticationInputCardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputCardTv == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_cd;
            CardView authenticationInputCd = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputCd == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_name_cd;
            CardView authenticationInputNameCd = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputNameCd == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_name_et;
            EditText authenticationInputNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputNameEt == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_name_tv;
            TextView authenticationInputNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputNameTv == null) {
                break missingId;
            }

            // remarks_2_cd sorts before remarks_cd, so it is checked first. If both are missing,
            // the message reports authentication_input_remarks_2_cd.
            id = ViewIds.authentication_input_remarks_2_cd;
            TextView authenticationInputRemarks2Cd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputRemarks2Cd == null) {
                break missingId;
            }

            id = ViewIds.authentication_input_remarks_cd;
            TextView authenticationInputRemarksCd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationInputRemarksCd == null) {
                break missingId;
            }

            id = ViewIds.authentication_submit_cd;
            BLTextView authenticationSubmitCd = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (authenticationSubmitCd == null) {
                break missingId;
            }

            // Here a missing Space stops binding just as a missing input would.
            id = ViewIds.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = ViewIds.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // This runs only after all sixteen lookups return views. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivitySettingAuthenticationBinding((LinearLayout) rootView, authContent,
                    authenticationContentCd, authenticationInputCardCd, authenticationInputCardEt,
                    authenticationInputCardTv, authenticationInputCd, authenticationInputNameCd,
                    authenticationInputNameEt, authenticationInputNameTv, authenticationInputRemarks2Cd,
                    authenticationInputRemarksCd, authenticationSubmitCd, space, toolbar, toolbarBack, toolbarTitle);
        }
        // Reached only through a break. getResourceName turns the failing id into a readable
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
