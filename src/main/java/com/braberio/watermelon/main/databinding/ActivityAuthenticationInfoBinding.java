package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the verified-identity layout that AuthenticationInfoActivity reads.
 */
public final class ActivityAuthenticationInfoBinding implements ViewBinding {
    private final View rootView;

    public final TextView authenticationInfoCardTv;

    public final TextView authenticationInfoNameTv;

    public final TextView authenticationUpdateInfoTv;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    private ActivityAuthenticationInfoBinding(View rootView, TextView authenticationInfoCardTv,
            TextView authenticationInfoNameTv, TextView authenticationUpdateInfoTv, Toolbar toolbar,
            FrameLayout toolbarBack) {
        this.rootView = rootView;
        this.authenticationInfoCardTv = authenticationInfoCardTv;
        this.authenticationInfoNameTv = authenticationInfoNameTv;
        this.authenticationUpdateInfoTv = authenticationUpdateInfoTv;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthenticationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAuthenticationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.activity_authentication_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthenticationInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.authentication_info_card_tv;
            TextView authenticationInfoCardTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationInfoCardTv == null) {
                break missingId;
            }

            id = ViewIds.authentication_info_name_tv;
            TextView authenticationInfoNameTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationInfoNameTv == null) {
                break missingId;
            }

            id = ViewIds.authentication_update_info_tv;
            TextView authenticationUpdateInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationUpdateInfoTv == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            return new ActivityAuthenticationInfoBinding(rootView, authenticationInfoCardTv,
                    authenticationInfoNameTv, authenticationUpdateInfoTv, toolbar, toolbarBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
