/*
 * Binds the parent section of the game library, which holds a header container, an arrow image, a
 * nested RecyclerView of games and a category title. inflate builds the section and hands its root
 * to bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first missing id. It then builds the binding with the root cast to ConstraintLayout. Fields are
 * final and never null once built, so callers can set the title, attach a listener to the header
 * and give rvGames its own adapter and layout manager directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

/**
 * ViewBinding for item_game_library_parent.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameLibraryParentBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is a ConstraintLayout, and bind's cast enforces that.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The header is itself a ConstraintLayout inside the root. The layout must declare that class
     * or a subclass under cl_header, or bind's assignment throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ImageView ivArrowRight;

    /**
     * A nested list inside this item. This binding only exposes it, and its adapter and layout
     * manager must be supplied by whoever uses the binding.
     */
    @NonNull
    public final RecyclerView rvGames;

    @NonNull
    public final TextView tvCategoryTitle;

    private ItemGameLibraryParentBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout clHeader,
                                         @NonNull ImageView ivArrowRight,
                                         @NonNull RecyclerView rvGames,
                                         @NonNull TextView tvCategoryTitle) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.ivArrowRight = ivArrowRight;
        this.rvGames = rvGames;
        this.tvCategoryTitle = tvCategoryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameLibraryParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, leaving the section detached without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameLibraryParentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attachToRoot false so layout params match parent, then adds
        // the view manually only when attachToParent is true. That path needs a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_game_library_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameLibraryParentBinding bind(@NonNull View rootView) {
        // One id variable is reused so each error names the view whose lookup failed. cl_header is
        // checked first, then the arrow, list and title.
        int id;
        id = ViewIds.cl_header;
        ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
        if (clHeader == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.iv_arrow_right;
        ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowRight == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.rv_games;
        RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
        if (rvGames == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_category_title;
        TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCategoryTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Reached only after all four lookups succeed. The cast throws ClassCastException if the
        // layout's root is not a ConstraintLayout.
        return new ItemGameLibraryParentBinding((ConstraintLayout) rootView, clHeader, ivArrowRight, rvGames, tvCategoryTitle);
    }
}
