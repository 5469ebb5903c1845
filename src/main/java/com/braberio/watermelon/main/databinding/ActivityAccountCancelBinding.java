/*
 * Binds the account-cancel layout, with its two BLTextView buttons, a title and the toolbar views,
 * to typed fields. inflate builds the tree from LayoutResourceIds.activity_account_cancel and
 * hands its root to bind. bind checks six required children in a fixed order and either returns a
 * fully populated binding or throws for the first one absent.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The private constructor is reached only from bind, so all six public view fields are non-null
 * once an instance exists.
 */
public final class ActivityAccountCancelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BLTextView cancel;

    public final AppCompatTextView cancelTitle;

    public final BLTextView confirmCancelAccount;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    public final TextView toolbarTitle;

    private ActivityAccountCancelBinding(ConstraintLayout rootView, BLTextView cancel,
            AppCompatTextView cancelTitle, BLTextView confirmCancelAccount, Toolbar toolbar,
            FrameLayout toolbarBack, TextView toolbarTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cancelTitle = cancelTitle;
        this.confirmCancelAccount = confirmCancelAccount;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller adds getRoot to a container itself.
     */
    public static ActivityAccountCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's LayoutParams
        // while still returning the layout's own root for bind.
        View root = inflater.inflate(LayoutResourceIds.activity_account_cancel, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountCancelBinding bind(View rootView) {
        // On a missing view, id still holds the id that was looked up last
        int id;
        // A null lookup breaks out with id still naming that view. For example, if cancel_title is
        // absent, confirm_cancel_account and the toolbar views are never searched.
        missingId: {
            id = ViewIds.cancel;
            // A found view of another class makes this cast throw ClassCastException rather than
            // take the missing-view path.
            BLTextView cancel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = ViewIds.cancel_title;
            AppCompatTextView cancelTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTitle == null) {
                break missingId;
            }

            id = ViewIds.confirm_cancel_account;
            BLTextView confirmCancelAccount = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmCancelAccount == null) {
                break missingId;
            }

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

            // Requires the inflated root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityAccountCancelBinding((ConstraintLayout) rootView, cancel,
                    cancelTitle, confirmCancelAccount, toolbar, toolbarBack, toolbarTitle);
        }
        // The resource name is resolved only on failure, so a successful bind never touches
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
