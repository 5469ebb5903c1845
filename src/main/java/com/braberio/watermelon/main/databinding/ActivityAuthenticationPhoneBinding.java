package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the phone and SMS-code step that AuthenticationPhoneActivity reads.
 */
public final class ActivityAuthenticationPhoneBinding implements ViewBinding {
    private final View rootView;

    public final TextView authenticationPhoneGetTv;

    public final TextView authenticationPhoneNextTv;

    public final EditText authenticationUpdateNameEt;

    public final TextView authenticationUpdatePhoneTv;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    private ActivityAuthenticationPhoneBinding(View rootView, TextView authenticationPhoneGetTv,
            TextView authenticationPhoneNextTv, EditText authenticationUpdateNameEt,
            TextView authenticationUpdatePhoneTv, Toolbar toolbar, FrameLayout toolbarBack) {
        this.rootView = rootView;
        this.authenticationPhoneGetTv = authenticationPhoneGetTv;
        this.authenticationPhoneNextTv = authenticationPhoneNextTv;
        this.authenticationUpdateNameEt = authenticationUpdateNameEt;
        this.authenticationUpdatePhoneTv = authenticationUpdatePhoneTv;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthenticationPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAuthenticationPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.activity_authentication_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAuthenticationPhoneBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.authentication_phone_get_tv;
            TextView authenticationPhoneGetTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationPhoneGetTv == null) {
                break missingId;
            }

            id = ViewIds.authentication_phone_next_tv;
            TextView authenticationPhoneNextTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationPhoneNextTv == null) {
                break missingId;
            }

            id = ViewIds.authentication_update_name_et;
            EditText authenticationUpdateNameEt = ViewBindings.findChildViewById(rootView, id);
            if (authenticationUpdateNameEt == null) {
                break missingId;
            }

            id = ViewIds.authentication_update_phone_tv;
            TextView authenticationUpdatePhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (authenticationUpdatePhoneTv == null) {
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

            return new ActivityAuthenticationPhoneBinding(rootView, authenticationPhoneGetTv,
                    authenticationPhoneNextTv, authenticationUpdateNameEt, authenticationUpdatePhoneTv,
                    toolbar, toolbarBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
