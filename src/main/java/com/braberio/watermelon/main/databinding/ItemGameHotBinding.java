/*
 * Binds the hot game card layout, whose root is a CardView, exposing a badge container, cover
 * image, category text, play text and title. inflate creates the card and passes its root to bind.
 * bind finds the five children in a fixed order and throws a NullPointerException naming the first
 * missing id. It then casts the root to CardView for the private constructor. The fields are final
 * and non-null once built, and getRoot returns the CardView type so callers need not cast.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;

/**
 * ViewBinding for item_game_hot.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameHotBinding implements ViewBinding {
    /**
     * Unlike most item bindings here, the root is a CardView. bind's cast and this field type must
     * change together if the layout's root element changes.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final BLConstraintLayout clVipBadge;

    /**
     * Looked up with ViewIds.ivCover, the same constant ItemGameBinding uses, so the two layouts
     * share the cover id. It is a plain ImageView here rather than a shaped one.
     */
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvCategories;

    /**
     * The play label is a TextView looked up under tvPlay. Any TextView subclass in the layout
     * satisfies the checked assignment in bind.
     */
    @NonNull
    public final TextView tvPlay;

    @NonNull
    public final TextView tvTitle;

    private ItemGameHotBinding(@NonNull CardView rootView,
                               @NonNull BLConstraintLayout clVipBadge,
                               @NonNull ImageView ivCover,
                               @NonNull TextView tvCategories,
                               @NonNull TextView tvPlay,
                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clVipBadge = clVipBadge;
        this.ivCover = ivCover;
        this.tvCategories = tvCategories;
        this.tvPlay = tvPlay;
        this.tvTitle = tvTitle;
    }

    /**
     * Covariant override: it narrows ViewBinding's View return to CardView, so card properties are
     * available without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameHotBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attach. The resulting card has no container
        // layout params until added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameHotBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation, because attachToRoot is false. It
        // is added manually when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(LayoutResourceIds.item_game_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameHotBinding bind(@NonNull View rootView) {
        // The id variable always holds the id of the lookup in progress, so each error message
        // names the exact missing view. The first failure stops bind.
        int id;
        id = ViewIds.clVipBadge;
        BLConstraintLayout clVipBadge = ViewBindings.findChildViewById(rootView, id);
        if (clVipBadge == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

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

        id = ViewIds.tvPlay;
        TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
        if (tvPlay == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Reached only when all five lookups return views. A root that is not a CardView throws
        // ClassCastException on this cast.
        return new ItemGameHotBinding((CardView) rootView, clVipBadge, ivCover, tvCategories, tvPlay, tvTitle);
    }
}
