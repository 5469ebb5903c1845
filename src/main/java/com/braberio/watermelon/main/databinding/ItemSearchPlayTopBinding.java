/*
 * Binds the item_search_play_top layout: a BLLinearLayout root holding a game icon ImageView and a
 * name TextView. The inflate overloads create the views and pass the root to bind. bind fetches
 * the icon and then the name by id, and it returns a binding only when both are found; otherwise
 * it throws a NullPointerException that names the missing id.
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

public final class ItemSearchPlayTopBinding implements ViewBinding {
    @NonNull
    private final com.noober.background.view.BLLinearLayout rootView;

    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;

    private ItemSearchPlayTopBinding(@NonNull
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
    public static ItemSearchPlayTopBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This creates the row with no parent, so nothing is attached and no parent layout params
        // are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchPlayTopBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, so the returned view is the root
        // that bind expects. Attaching happens separately and requires a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_search_play_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchPlayTopBinding bind(@NonNull
    View rootView) {
        // id is updated before each lookup and is read after the labeled block, so the message
        // always names the view whose lookup returned null.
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

            // bind casts to BLLinearLayout, so the view passed in must be that layout's root.
            return new ItemSearchPlayTopBinding((BLLinearLayout) rootView, ivGameIcon, tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
