/*
 * Binds the announcement-detail layout: toolbar, back container and title, plus the announcement's
 * title, time and content text views. An inflate overload inflates
 * LayoutResourceIds.activity_announcement_detail and then calls bind. bind resolves the six
 * required children in order and either returns an immutable binding or throws for the first one
 * it cannot find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The private constructor and the non-null checks in bind mean every public field of an instance
 * refers to a live view.
 */
public final class ActivityAnnouncementDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    public final TextView toolbarTitle;

    public final TextView tvContent;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * Reached only after bind has found all six views.
     */
    private ActivityAnnouncementDetailBinding(LinearLayout rootView, Toolbar toolbar,
            FrameLayout toolbarBack, TextView toolbarTitle, TextView tvContent, TextView tvTime,
            TextView tvTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Gives a detached root that the caller must add to a container.
     */
    public static ActivityAnnouncementDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAnnouncementDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which is
        // what bind and getRoot expect.
        View root = inflater.inflate(LayoutResourceIds.activity_announcement_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAnnouncementDetailBinding bind(View rootView) {
        // On a missing view, id still holds the id that was looked up last
        int id;
        // The toolbar views are checked first and tv_title last. For example, if only tv_time is
        // missing, the first four lookups succeed, id becomes ViewIds.tv_time, and the break skips
        // tv_title.
        missingId: {
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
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

            id = ViewIds.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityAnnouncementDetailBinding((LinearLayout) rootView, toolbar,
                    toolbarBack, toolbarTitle, tvContent, tvTime, tvTitle);
        }
        // Converts the id left by the failed lookup into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
