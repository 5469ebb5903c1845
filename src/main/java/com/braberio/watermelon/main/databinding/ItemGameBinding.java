/*
 * Binds one game item layout so callers reach its badge container, cover image, category text and
 * title through typed fields instead of repeated lookups. Both inflate overloads create the layout
 * and pass its root to bind. bind finds each required child, throws a NullPointerException naming
 * the first one it cannot find, and casts the root to ConstraintLayout. The private constructor is
 * called only from bind, after every lookup has succeeded, so each final field holds a non-null
 * view from the same root.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;

/**
 * ViewBinding for item_game.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other
     * class fails there with ClassCastException before a binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as BLConstraintLayout. The lookup's generic return is checked when assigned, so the
     * layout must declare this class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final BLConstraintLayout clVipBadge;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvCategories;

    @NonNull
    public final TextView tvTitle;

    private ItemGameBinding(@NonNull ConstraintLayout rootView,
                            @NonNull BLConstraintLayout clVipBadge,
                            @NonNull ImageView ivCover,
                            @NonNull TextView tvCategories,
                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clVipBadge = clVipBadge;
        this.ivCover = ivCover;
        this.tvCategories = tvCategories;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root passed to bind, not a fresh lookup, so it is the view a caller adds to
     * a container or hands to a list holder.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container
     * until someone adds it.
     */
    @NonNull
    public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent without adding the view. The add happens below only when requested, and then
        // parent must not be null.
        View root = inflater.inflate(LayoutResourceIds.item_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so the exception message names the view being sought when
        // it failed. Lookups run in the order shown, so with several views absent only the first
        // is reported.
        int id;
        id = ViewIds.clVipBadge;
        BLConstraintLayout clVipBadge = ViewBindings.findChildViewById(rootView, id);
        if (clVipBadge == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Uses the ViewIds.ivCover constant. Some other bindings in this package look up their
        // cover through ViewIds.iv_cover, a separate constant, so this layout must carry this
        // exact id.
        id = ViewIds.ivCover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tvCategories;
        TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
        if (tvCategories == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new ItemGameBinding((ConstraintLayout) rootView, clVipBadge, ivCover, tvCategories, tvTitle);
    }
}
