/*
 * Binds the item_section_new_games card: a CardView root holding an arrow ImageView, a
 * RecyclerView for the list and a title TextView. Callers get a binding from inflate, which calls
 * bind, or from bind directly. bind checks three ids in order and stops at the first that is
 * absent. The ids used here are the camel-case ivArrow, rvNewGames and tvSectionTitle, which are
 * distinct from the snake-case ids the other layouts use.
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
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSectionNewGamesBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RecyclerView rvNewGames;
    @NonNull
    public final TextView tvSectionTitle;

    private ItemSectionNewGamesBinding(@NonNull
    CardView rootView, @NonNull
    ImageView ivArrow, @NonNull
    RecyclerView rvNewGames, @NonNull
    TextView tvSectionTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rvNewGames = rvNewGames;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionNewGamesBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This overload creates the card detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionNewGamesBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is the card root that bind
        // casts. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutResourceIds.item_section_new_games, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionNewGamesBinding bind(@NonNull
    View rootView) {
        // The order is ivArrow, rvNewGames, tvSectionTitle. If ivArrow resolves but rvNewGames
        // does not, id holds rvNewGames at the break and tvSectionTitle is skipped.
        int id;
        missingId: {
            id = ViewIds.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = ViewIds.rvNewGames;
            RecyclerView rvNewGames = ViewBindings.findChildViewById(rootView, id);
            if (rvNewGames == null) {
                break missingId;
            }

            id = ViewIds.tvSectionTitle;
            TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            // The layout's root must be a CardView for this cast to succeed.
            return new ItemSectionNewGamesBinding((CardView) rootView, ivArrow, rvNewGames,
                    tvSectionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
