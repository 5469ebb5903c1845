/*
 * Binds the screen shown after an account-cancel request: two tip texts, a got-it button, a
 * withdraw-application button and the toolbar parts. One inflate delegates to the other, which
 * inflates LayoutResourceIds.activity_account_cancel_result and calls bind on the root. bind finds
 * seven required children one by one, stopping at the first missing one. It ends either in a
 * complete immutable binding or a NullPointerException carrying the missing view's resource name.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the account-cancel binding, toolbarBack here is typed as an ImageView, so the layout must
 * define that id as an ImageView or bind fails on the cast.
 */
public final class ActivityAccountCancelResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView cancelAccountSubmittedTipsFirst;

    public final BLTextView cancelAccountSubmittedTipsSecond;

    public final BLTextView gotIt;

    public final Toolbar toolbar;

    public final ImageView toolbarBack;

    public final TextView toolbarTitle;

    public final BLTextView withdrawalOfApplication;

    /**
     * Private so that bind, having checked every view, is the only way to build an instance.
     */
    private ActivityAccountCancelResultBinding(ConstraintLayout rootView,
            TextView cancelAccountSubmittedTipsFirst, BLTextView cancelAccountSubmittedTipsSecond,
            BLTextView gotIt, Toolbar toolbar, ImageView toolbarBack, TextView toolbarTitle,
            BLTextView withdrawalOfApplication) {
        this.rootView = rootView;
        this.cancelAccountSubmittedTipsFirst = cancelAccountSubmittedTipsFirst;
        this.cancelAccountSubmittedTipsSecond = cancelAccountSubmittedTipsSecond;
        this.gotIt = gotIt;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.withdrawalOfApplication = withdrawalOfApplication;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is returned detached and without
     * parent-derived LayoutParams.
     */
    public static ActivityAccountCancelResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountCancelResultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that the returned view is the layout root; attaching
        // is done separately below.
        View root = inflater.inflate(LayoutResourceIds.activity_account_cancel_result, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountCancelResultBinding bind(View rootView) {
        // On a missing view, id still holds the id that was looked up last
        int id;
        // Seven lookups in field order; a null result jumps past the return to the throw below,
        // with id left at the failing lookup.
        missingId: {
            id = ViewIds.cancel_account_submitted_tips_first;
            TextView cancelAccountSubmittedTipsFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelAccountSubmittedTipsFirst == null) {
                break missingId;
            }

            id = ViewIds.cancel_account_submitted_tips_second;
            BLTextView cancelAccountSubmittedTipsSecond = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelAccountSubmittedTipsSecond == null) {
                break missingId;
            }

            id = ViewIds.got_it;
            BLTextView gotIt = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (gotIt == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            // A toolbar_back view of a different class throws ClassCastException here instead of
            // reaching the missing-view error.
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = ViewIds.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = ViewIds.withdrawal_of_application;
            BLTextView withdrawalOfApplication = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (withdrawalOfApplication == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root. Other root types throw ClassCastException.
            return new ActivityAccountCancelResultBinding((ConstraintLayout) rootView,
                    cancelAccountSubmittedTipsFirst, cancelAccountSubmittedTipsSecond, gotIt,
                    toolbar, toolbarBack, toolbarTitle, withdrawalOfApplication);
        }
        // Example: if got_it is missing, the first two tip views were found, id equals
        // ViewIds.got_it, and the message ends with a name of the form package:id/got_it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
