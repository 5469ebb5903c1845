/*
 * Wraps an inflated settlement dialog layout and hands out typed references to its buttons, text
 * fields, containers and scroll area. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. All fields are final, so each
 * reference stays tied to the one view tree that was bound.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOffMachineSettlementBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout because bind casts the root it is given to that
     * class; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cancel;

    @NonNull
    public final CardView confirm;

    @NonNull
    public final LinearLayout feedbackContainer;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout retentionRecommendationItems;

    @NonNull
    public final TextView retentionRecommendationRetry;

    @NonNull
    public final TextView retentionRecommendationStatus;

    @NonNull
    public final LinearLayout retentionRecommendations;

    @NonNull
    public final NestedScrollView settlementScroll;

    @NonNull
    public final TextView tvEstimatedPoints;

    @NonNull
    public final TextView tvFeedbackEntry;

    @NonNull
    public final TextView tvPeriodPoints;

    @NonNull
    public final TextView tvRemainingPoints;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUseDuration;

    /**
     * Private so that bind is the only way to get an instance, which means each argument has
     * already been found and checked for null before it is stored.
     */
    private DialogOffMachineSettlementBinding(@NonNull ConstraintLayout rootView,
        @NonNull CardView cancel, @NonNull CardView confirm,
        @NonNull LinearLayout feedbackContainer, @NonNull LinearLayout layoutContent,
        @NonNull LinearLayout retentionRecommendationItems,
        @NonNull TextView retentionRecommendationRetry,
        @NonNull TextView retentionRecommendationStatus,
        @NonNull LinearLayout retentionRecommendations, @NonNull NestedScrollView settlementScroll,
        @NonNull TextView tvEstimatedPoints, @NonNull TextView tvFeedbackEntry,
        @NonNull TextView tvPeriodPoints, @NonNull TextView tvRemainingPoints,
        @NonNull TextView tvTitle, @NonNull TextView tvUseDuration) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.feedbackContainer = feedbackContainer;
        this.layoutContent = layoutContent;
        this.retentionRecommendationItems = retentionRecommendationItems;
        this.retentionRecommendationRetry = retentionRecommendationRetry;
        this.retentionRecommendationStatus = retentionRecommendationStatus;
        this.retentionRecommendations = retentionRecommendations;
        this.settlementScroll = settlementScroll;
        this.tvEstimatedPoints = tvEstimatedPoints;
        this.tvFeedbackEntry = tvFeedbackEntry;
        this.tvPeriodPoints = tvPeriodPoints;
        this.tvRemainingPoints = tvRemainingPoints;
        this.tvTitle = tvTitle;
        this.tvUseDuration = tvUseDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOffMachineSettlementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the layout's root attributes can become matching layout
        // params, but attachToRoot is always false. With false the inflater returns the layout
        // root itself, which bind needs; with true it would return the parent instead.
        View root = inflater.inflate(LayoutResources.dialog_off_machine_settlement, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception comes after the root
        // has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static DialogOffMachineSettlementBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // The checks run in field order and stop at the first null. If both confirm and tv_title
        // are absent, id was last set to IdResources.confirm, so only confirm is named in the
        // message.
        missingId: {
            id = IdResources.cancel;
            CardView cancel = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = IdResources.confirm;
            CardView confirm = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = IdResources.feedback_container;
            LinearLayout feedbackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackContainer == null) {
                break missingId;
            }

            id = IdResources.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = IdResources.retention_recommendation_items;
            LinearLayout retentionRecommendationItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (retentionRecommendationItems == null) {
                break missingId;
            }

            id = IdResources.retention_recommendation_retry;
            TextView retentionRecommendationRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (retentionRecommendationRetry == null) {
                break missingId;
            }

            id = IdResources.retention_recommendation_status;
            TextView retentionRecommendationStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (retentionRecommendationStatus == null) {
                break missingId;
            }

            id = IdResources.retention_recommendations;
            LinearLayout retentionRecommendations = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (retentionRecommendations == null) {
                break missingId;
            }

            id = IdResources.settlement_scroll;
            NestedScrollView settlementScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (settlementScroll == null) {
                break missingId;
            }

            id = IdResources.tv_estimated_points;
            TextView tvEstimatedPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedPoints == null) {
                break missingId;
            }

            id = IdResources.tv_feedback_entry;
            TextView tvFeedbackEntry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackEntry == null) {
                break missingId;
            }

            id = IdResources.tv_period_points;
            TextView tvPeriodPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodPoints == null) {
                break missingId;
            }

            id = IdResources.tv_remaining_points;
            TextView tvRemainingPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingPoints == null) {
                break missingId;
            }

            id = IdResources.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = IdResources.tv_use_duration;
            TextView tvUseDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseDuration == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException even when all ids resolved.
            return new DialogOffMachineSettlementBinding((ConstraintLayout) rootView, cancel,
                confirm, feedbackContainer, layoutContent, retentionRecommendationItems,
                retentionRecommendationRetry, retentionRecommendationStatus,
                retentionRecommendations, settlementScroll, tvEstimatedPoints, tvFeedbackEntry,
                tvPeriodPoints, tvRemainingPoints, tvTitle, tvUseDuration);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the layout id, such as one ending in id/confirm, rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
