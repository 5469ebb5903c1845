/*
 * Binds the child cell of the game library layout, exposing a badge container, a shaped cover
 * image and a name text. The inflate overloads create the cell and pass its root to bind. bind
 * resolves the three children in order and throws a NullPointerException with the name of the
 * first missing id. Only then does it build the binding with the root cast to ConstraintLayout, so
 * every field of a constructed binding is set and non-null.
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
 * ViewBinding for item_game_library_child.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameLibraryChildBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind's cast requires a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout clVipBadge;

    /**
     * Must be a ShapeableImageView or a subclass in the layout. The generic lookup's checked
     * assignment throws ClassCastException otherwise.
     */
    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final TextView tvName;

    private ItemGameLibraryChildBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull BLConstraintLayout clVipBadge,
                                        @NonNull ShapeableImageView ivCover,
                                        @NonNull TextView tvName) {
        this.rootView = rootView;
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
    public static ItemGameLibraryChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and no attach. The caller must add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameLibraryChildBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params sized for parent without
        // attaching. The manual add below happens only when attachToParent is true, and parent
        // must then be non-null.
        View root = inflater.inflate(LayoutResourceIds.item_game_library_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameLibraryChildBinding bind(@NonNull View rootView) {
        // id is reassigned for each lookup so the exception text reports the view being sought.
        // The badge is checked first, so it is reported when several views are missing.
        int id;
        id = ViewIds.clVipBadge;
        BLConstraintLayout clVipBadge = ViewBindings.findChildViewById(rootView, id);
        if (clVipBadge == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Uses iv_cover and tv_name, the same constants as the category detail row binding, rather
        // than ViewIds.ivCover.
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

        // Only reached when all three lookups succeeded. The cast fails for a root of another
        // class.
        return new ItemGameLibraryChildBinding((ConstraintLayout) rootView, clVipBadge, ivCover, tvName);
    }
}
