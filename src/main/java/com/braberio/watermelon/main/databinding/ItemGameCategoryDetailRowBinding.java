/*
 * Binds the category detail row layout, exposing a play text view, a badge container, a shaped
 * cover image and a name text. An inflate overload creates the row and passes its root to bind,
 * which looks up the four children in a fixed order. bind stops with a NullPointerException that
 * names the first missing id and casts the root to ConstraintLayout. Because the constructor is
 * private and only bind calls it, a built binding never holds a null view.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;

/**
 * ViewBinding for item_game_category_detail_row.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameCategoryDetailRowBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the ConstraintLayout type so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a TextView even though it is looked up as btn_play, so any TextView subclass in
     * the layout satisfies it.
     */
    @NonNull
    public final TextView btnPlay;

    @NonNull
    public final BLConstraintLayout clVipBadge;

    /**
     * Must be a ShapeableImageView or a subclass in the layout. The assignment from the generic
     * lookup otherwise throws ClassCastException inside bind.
     */
    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final TextView tvName;

    private ItemGameCategoryDetailRowBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView btnPlay,
                                             @NonNull BLConstraintLayout clVipBadge,
                                             @NonNull ShapeableImageView ivCover,
                                             @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.clVipBadge = clVipBadge;
        this.ivCover = ivCover;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCategoryDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container yet. It is the same as passing a null
        // parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCategoryDetailRowBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params. Attaching is
        // done by hand below, and with attachToParent true a null parent cannot be used.
        View root = inflater.inflate(LayoutResourceIds.item_game_category_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCategoryDetailRowBinding bind(@NonNull View rootView) {
        int id;
        // The row uses the underscore ids btn_play, iv_cover and tv_name, mixed with clVipBadge.
        // Renaming an id in the layout requires the matching ViewIds constant here.
        id = ViewIds.btn_play;
        TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
        if (btnPlay == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.clVipBadge;
        BLConstraintLayout clVipBadge = ViewBindings.findChildViewById(rootView, id);
        if (clVipBadge == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.iv_cover;
        ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Reached only after all four lookups return non-null views. A root that is not a
        // ConstraintLayout fails on this cast.
        return new ItemGameCategoryDetailRowBinding((ConstraintLayout) rootView, btnPlay, clVipBadge, ivCover, tvName);
    }
}
