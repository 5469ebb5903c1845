/*
 * Holds the views of an item_recommend_game row: a ConstraintLayout root, a ShapeableImageView
 * cover and a TextView name. Callers either inflate a new row, which goes through bind, or call
 * bind on an existing root view. bind looks up each child by id, checking the cover first and the
 * name second, and it throws if either is absent. A returned binding therefore always has both
 * views set.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendGameBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivGameCover;
    @NonNull
    public final TextView tvGameName;

    private ItemRecommendGameBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    ShapeableImageView ivGameCover, @NonNull
    TextView tvGameName) {
        this.rootView = rootView;
        this.ivGameCover = ivGameCover;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendGameBinding inflate(@NonNull
    LayoutInflater inflater) {
        // With no parent, the root carries no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendGameBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Because inflation never attaches, the view handed to bind is the layout root. Adding it
        // to parent afterwards, only when requested, keeps that true, and it needs parent to be
        // non-null.
        View root = inflater.inflate(LayoutResourceIds.item_recommend_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendGameBinding bind(@NonNull
    View rootView) {
        // Each step assigns id before the lookup, so a break leaves id pointing at the missing
        // view. If iv_game_cover is missing, the message names iv_game_cover and tv_game_name is
        // not searched.
        int id;
        missingId: {
            id = ViewIds.iv_game_cover;
            ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
            if (ivGameCover == null) {
                break missingId;
            }

            id = ViewIds.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new ItemRecommendGameBinding((ConstraintLayout) rootView, ivGameCover,
                    tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
