/*
 * Binds the account-delete layout to typed fields: a bottom container, cancel and confirm
 * BLTextView buttons, an agreement checkbox and the toolbar views. inflate creates the tree from
 * LayoutResourceIds.activity_account_delete, optionally adds it to a parent, and passes the root
 * to bind. bind finds the seven children in a fixed order and either returns a binding with every
 * field set or throws naming the first absent id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances are produced only by bind, so every public field is known to be non-null.
 */
public final class ActivityAccountDeleteBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout bottomLayout;

    public final BLTextView btnCancel;

    public final BLTextView btnConfirm;

    public final CheckBox checkboxAgreement;

    public final Toolbar toolbar;

    public final FrameLayout toolbarBack;

    public final TextView toolbarTitle;

    /**
     * Performs plain assignments only; all checks happen in bind beforehand.
     */
    private ActivityAccountDeleteBinding(ConstraintLayout rootView, LinearLayout bottomLayout,
            BLTextView btnCancel, BLTextView btnConfirm, CheckBox checkboxAgreement,
            Toolbar toolbar, FrameLayout toolbarBack, TextView toolbarTitle) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.checkboxAgreement = checkboxAgreement;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree with no parent, so its root has no container-specific LayoutParams.
     */
    public static ActivityAccountDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent; the parent is
        // still used to build LayoutParams.
        View root = inflater.inflate(LayoutResourceIds.activity_account_delete, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountDeleteBinding bind(View rootView) {
        // On a missing view, id still holds the id that was looked up last
        int id;
        // Checks run bottom_layout first and toolbar_title last. If both btn_confirm and
        // checkbox_agreement were missing, the error would name only btn_confirm, because the
        // break stops the search there.
        missingId: {
            id = ViewIds.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ViewIds.btn_cancel;
            BLTextView btnCancel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.btn_confirm;
            BLTextView btnConfirm = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.checkbox_agreement;
            // A view under checkbox_agreement that is not a CheckBox throws ClassCastException
            // here.
            CheckBox checkboxAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkboxAgreement == null) {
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

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ActivityAccountDeleteBinding((ConstraintLayout) rootView, bottomLayout,
                    btnCancel, btnConfirm, checkboxAgreement, toolbar, toolbarBack, toolbarTitle);
        }
        // getResourceName gives a name of the form package:id/entry for the id left by the failed
        // lookup, or throws Resources.NotFoundException if that id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
