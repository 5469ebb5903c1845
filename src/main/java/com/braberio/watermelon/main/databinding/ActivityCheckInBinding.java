/*
 * Gives typed access to the views of the layout activity_check_in, whose root is a LinearLayout.
 * inflate inflates that layout and hands the root to bind. bind finds eight required views under
 * the root in a fixed order, then casts the root and builds the binding. If any lookup fails, it
 * throws a NullPointerException naming the first missing id instead.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, and all fields are final, so one binding always refers to one
 * inflated tree.
 */
public final class ActivityCheckInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCheckIn;

    @NonNull
    public final TextView btnRules;

    @NonNull
    public final RecyclerView rvCheckInDays;

    /**
     * Cast to the androidx.appcompat Toolbar class. toolbarBack and toolbarTitle are found by
     * their own lookups under the root, not read from this toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout toolbarBack;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvConsecutiveDays;

    @NonNull
    public final TextView tvTotalDuration;

    /**
     * Does no checking; it relies on bind having found every view.
     */
    private ActivityCheckInBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCheckIn,
            @NonNull TextView btnRules, @NonNull RecyclerView rvCheckInDays,
            @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack,
            @NonNull TextView toolbarTitle, @NonNull TextView tvConsecutiveDays,
            @NonNull TextView tvTotalDuration) {
        this.rootView = rootView;
        this.btnCheckIn = btnCheckIn;
        this.btnRules = btnRules;
        this.rvCheckInDays = rvCheckInDays;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.tvConsecutiveDays = tvConsecutiveDays;
        this.tvTotalDuration = tvTotalDuration;
    }

    /**
     * Returns the view given to bind, typed as LinearLayout by the cast bind made.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the full overload with no parent and no attach; the caller places the returned root.
     */
    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated layout itself is returned and bound; the attach
        // below is done only on request.
        View root = inflater.inflate(LayoutResourceIds.activity_check_in, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout. rootView must be a LinearLayout, which is
     * checked only by the cast after all lookups succeed.
     */
    @NonNull
    public static ActivityCheckInBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // Example: if toolbar_back is missing, the first four lookups succeed, id holds
        // ViewIds.toolbar_back at the break, and that name appears in the exception.
        missingId: {
            id = ViewIds.btn_check_in;
            TextView btnCheckIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCheckIn == null) {
                break missingId;
            }

            id = ViewIds.btn_rules;
            TextView btnRules = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = ViewIds.rv_check_in_days;
            RecyclerView rvCheckInDays = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCheckInDays == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // A view under this id that is not this Toolbar class makes the cast throw
            // ClassCastException rather than the missing-view error.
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

            id = ViewIds.tv_consecutive_days;
            TextView tvConsecutiveDays = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConsecutiveDays == null) {
                break missingId;
            }

            id = ViewIds.tv_total_duration;
            TextView tvTotalDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityCheckInBinding((LinearLayout) rootView, btnCheckIn, btnRules,
                    rvCheckInDays, toolbar, toolbarBack, toolbarTitle, tvConsecutiveDays,
                    tvTotalDuration);
        }
        // getResourceName turns the numeric id into its package:type/entry name. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
