/*
 * Wraps the layout of the dialog shown for a game start period. It holds ten child views: a start
 * button, a card container, a gradient overlay, a mascot image, a badge container with its own
 * text, and estimate, rate, remaining and title texts. bind checks each id in the order the fields
 * are declared and constructs the binding only after all ten are found, so every public field of a
 * returned instance is non-null. The two inflate overloads differ only in whether a parent
 * supplies layout params and receives the view. Nothing is cached; each call to bind or inflate
 * builds a new instance.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 游戏开始时段对话框 ViewBinding
 */
public final class DialogGameStartPeriodBinding implements ViewBinding {

    /**
     * Narrowed to FrameLayout. bind casts whatever root it receives to this type.
     */
    private final FrameLayout rootView;

    public final TextView btnStartGame;

    public final FrameLayout cardContainer;

    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup.
     */
    public final View gradientOverlay;

    public final ImageView ivMascot;

    public final TextView tvEstimate;

    /**
     * Held as a LinearLayout. The badge's text is bound separately as tvPeriodBadgeText.
     */
    public final LinearLayout tvPeriodBadge;

    public final TextView tvPeriodBadgeText;

    public final TextView tvRate;

    public final TextView tvRemaining;

    public final TextView tvTitle;

    private DialogGameStartPeriodBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnStartGame,
            @NonNull FrameLayout cardContainer,
            @NonNull View gradientOverlay,
            @NonNull ImageView ivMascot,
            @NonNull TextView tvEstimate,
            @NonNull LinearLayout tvPeriodBadge,
            @NonNull TextView tvPeriodBadgeText,
            @NonNull TextView tvRate,
            @NonNull TextView tvRemaining,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnStartGame = btnStartGame;
        this.cardContainer = cardContainer;
        this.gradientOverlay = gradientOverlay;
        this.ivMascot = ivMascot;
        this.tvEstimate = tvEstimate;
        this.tvPeriodBadge = tvPeriodBadge;
        this.tvPeriodBadgeText = tvPeriodBadgeText;
        this.tvRate = tvRate;
        this.tvRemaining = tvRemaining;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameStartPeriodBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id that failed.
        int id;
        missingId:
        {
            id = GameDetailIds.btnStartGame;
            // findChildViewById infers its return type from this assignment. A view of another
            // class under this id therefore fails here with ClassCastException instead of leaving
            // the field null.
            TextView btnStartGame = ViewBindings.findChildViewById(rootView, id);
            if (btnStartGame == null) {
                break missingId;
            }

            id = GameDetailIds.cardContainer;
            FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = GameDetailIds.gradientOverlay;
            View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
            if (gradientOverlay == null) {
                break missingId;
            }

            id = GameDetailIds.ivMascot;
            ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
            if (ivMascot == null) {
                break missingId;
            }

            id = GameDetailIds.tvEstimate;
            TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimate == null) {
                break missingId;
            }

            id = GameDetailIds.tvPeriodBadge;
            LinearLayout tvPeriodBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodBadge == null) {
                break missingId;
            }

            id = GameDetailIds.tvPeriodBadgeText;
            TextView tvPeriodBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodBadgeText == null) {
                break missingId;
            }

            id = GameDetailIds.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = GameDetailIds.tvRemaining;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            id = GameDetailIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null. The cast throws
            // ClassCastException if the caller passed a root that is not a FrameLayout.
            return new DialogGameStartPeriodBinding((FrameLayout) rootView, btnStartGame, cardContainer,
                gradientOverlay, ivMascot, tvEstimate, tvPeriodBadge, tvPeriodBadgeText, tvRate, tvRemaining,
                tvTitle);
        }
        // Suppose only ivMascot is absent. The first three checks pass and the fourth breaks, so
        // id still equals GameDetailIds.ivMascot and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGameStartPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving placement entirely to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameStartPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches. addView below attaches
        // exactly once, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(GameDetailLayouts.dialog_game_start_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
