/*
 * Binds the item_recently_played layout, with a BLConstraintLayout root, one cover ImageView and
 * three TextViews, so an adapter or screen can fill them directly. inflate creates the view tree
 * and hands it to bind. bind checks the four child ids in a fixed order and stops at the first one
 * that is absent. A binding is only ever built when all four views exist, which is why every field
 * can be declared non-null.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentlyPlayedBinding implements ViewBinding {
    @NonNull
    private final com.noober.background.view.BLConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvLastPlayTime;
    @NonNull
    public final TextView tvTotalDuration;

    private ItemRecentlyPlayedBinding(@NonNull
    BLConstraintLayout rootView, @NonNull
    ImageView ivCover, @NonNull
    TextView tvGameName, @NonNull
    TextView tvLastPlayTime, @NonNull
    TextView tvTotalDuration) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvGameName = tvGameName;
        this.tvLastPlayTime = tvLastPlayTime;
        this.tvTotalDuration = tvTotalDuration;
    }

    @Override
    @NonNull
    public com.noober.background.view.BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentlyPlayedBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This overload creates a standalone item with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecentlyPlayedBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root, not the parent, is what gets bound.
        // parent still supplies layout params, and it is added to manually only when
        // attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(LayoutResourceIds.item_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecentlyPlayedBinding bind(@NonNull
    View rootView) {
        // Lookups run in the order iv_cover, tv_game_name, tv_last_play_time, tv_total_duration.
        // If the first two resolve and tv_last_play_time is absent, id still holds
        // tv_last_play_time when the break happens, and tv_total_duration is never searched.
        int id;
        missingId: {
            id = ViewIds.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = ViewIds.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = ViewIds.tv_last_play_time;
            TextView tvLastPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPlayTime == null) {
                break missingId;
            }

            id = ViewIds.tv_total_duration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a BLConstraintLayout; a view of
            // another type passed to bind throws ClassCastException here.
            return new ItemRecentlyPlayedBinding((BLConstraintLayout) rootView, ivCover,
                    tvGameName, tvLastPlayTime, tvTotalDuration);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
