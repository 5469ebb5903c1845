/*
 * Wraps an item_search_result row: a BLLinearLayout root with a game icon ImageView and a name
 * TextView. Both inflate paths end in bind, which requires the iv_game_icon and tv_game_name ids
 * to be present under the root. The lookups are scoped to the root passed to bind, so layouts that
 * reuse the same ids do not interfere with each other.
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
import com.noober.background.view.BLLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    private final com.noober.background.view.BLLinearLayout rootView;

    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;

    private ItemSearchResultBinding(@NonNull
    BLLinearLayout rootView, @NonNull
    ImageView ivGameIcon, @NonNull
    TextView tvGameName) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public com.noober.background.view.BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This overload yields a detached row with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the layout root rather than the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull
    View rootView) {
        // If iv_game_icon is missing, the break leaves id equal to iv_game_icon and the name is
        // not looked up; if only tv_game_name is missing, the message names it instead.
        int id;
        missingId: {
            id = ViewIds.iv_game_icon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The root must be a BLLinearLayout, otherwise this cast throws.
            return new ItemSearchResultBinding((BLLinearLayout) rootView, ivGameIcon, tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
