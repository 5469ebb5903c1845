/*
 * Binds the system settings layout to nine typed views under a ConstraintLayout root. inflate
 * creates the view tree from the layout resource, can add it to a parent, and calls bind. bind
 * checks each id in order and builds the instance only when all nine are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @Description: ActivitySystemSettingBinding Binding
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both this and btnLogout are typed TextView, so any TextView subclass in the layout satisfies
     * the cast.
     */
    public final TextView btnDeleteUser;

    public final TextView btnLogout;

    /**
     * BLFrameLayout is required at fl_list_container. A plain FrameLayout there throws
     * ClassCastException in bind.
     */
    public final BLFrameLayout flListContainer;

    public final ImageView ivLogo;

    public final RecyclerView recyclerView;

    /**
     * Here the toolbar is a ConstraintLayout, not a Toolbar, and toolbarBack is a FrameLayout.
     * Changing the layout's views to other types breaks the casts in bind.
     */
    public final ConstraintLayout toolbar;

    public final FrameLayout toolbarBack;

    public final TextView toolbarTitle;

    public final TextView tvVersion;

    private ActivitySystemSettingBinding(ConstraintLayout rootView,
            TextView btnDeleteUser,
            TextView btnLogout,
            BLFrameLayout flListContainer,
            ImageView ivLogo,
            RecyclerView recyclerView,
            ConstraintLayout toolbar,
            FrameLayout toolbarBack,
            TextView toolbarTitle,
            TextView tvVersion) {
        this.rootView = rootView;
        this.btnDeleteUser = btnDeleteUser;
        this.btnLogout = btnLogout;
        this.flListContainer = flListContainer;
        this.ivLogo = ivLogo;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.tvVersion = tvVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySystemSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The view is added by addView rather than by
     * the inflater, whose attach flag is fixed at false.
     */
    public static ActivitySystemSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.activity_system_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySystemSettingBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the failing id. For
        // example, a layout without iv_logo passes the first three checks, stops at
        // ViewIds.iv_logo and never checks recycler_view.
        missingId: {
            id = ViewIds.btn_delete_user;
            TextView btnDeleteUser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteUser == null) {
                break missingId;
            }

            id = ViewIds.btn_logout;
            TextView btnLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = ViewIds.fl_list_container;
            BLFrameLayout flListContainer = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flListContainer == null) {
                break missingId;
            }

            id = ViewIds.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            FrameLayout toolbarBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = ViewIds.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_version;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            return new ActivitySystemSettingBinding((ConstraintLayout) rootView, btnDeleteUser, btnLogout,
                    flListContainer, ivLogo, recyclerView, toolbar, toolbarBack, toolbarTitle, tvVersion);
        }
        // The message uses the full resource name of the first id that was not found.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
