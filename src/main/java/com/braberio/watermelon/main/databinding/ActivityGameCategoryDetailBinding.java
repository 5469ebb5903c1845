/*
 * Binds the activity_game_category_detail layout, whose five looked-up children are a
 * ConstraintLayout, an ImageView, a RecyclerView, a SwipeRefreshLayout and a TextView. Inflate
 * feeds a fresh tree to bind. Bind resolves the children by id in field order, then either throws
 * for the first missing one or returns an instance holding all five.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameCategoryDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clToolbar and the root share the ConstraintLayout type, but only clToolbar is found by id.
     * The root is whatever view bind was given.
     */
    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvTitle;

    private ActivityGameCategoryDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clToolbar,
            @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's top view as the result, so bind receives it rather than
        // the parent.
        View root = inflater.inflate(LayoutResourceIds.activity_game_category_detail, parent, false);
        // A true flag needs a non-null parent, since addView is called on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameCategoryDetailBinding bind(@NonNull View rootView) {
        // id gets its first value before the labeled block, so it is assigned on every path that
        // reaches the throw, even when the very first lookup fails.
        int id = ViewIds.cl_toolbar;
        missingId: {
            ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clToolbar == null) break missingId;

            id = ViewIds.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            id = ViewIds.swipe_refresh_layout;
            // Casting to SwipeRefreshLayout means the view under this id must be of that class.
            // Any other type throws ClassCastException instead of the missing-view
            // NullPointerException.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break missingId;

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // Reached only when all five lookups found a view. The root cast needs a
            // ConstraintLayout at the layout's top.
            return new ActivityGameCategoryDetailBinding((ConstraintLayout) rootView, clToolbar, ivBack,
                    recyclerView, swipeRefreshLayout, tvTitle);
        }
        // Example: with cl_toolbar absent, the first check breaks out immediately, and the message
        // names the resource for ViewIds.cl_toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
