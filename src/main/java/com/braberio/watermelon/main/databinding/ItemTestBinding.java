/*
 * Holds the views of an item_test card: a CardView root with two ImageViews and two TextViews.
 * Both inflate overloads pass the new root to bind, which resolves four ids in a fixed order. bind
 * either returns a fully populated binding or throws at the first missing id, so no field is ever
 * left null.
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

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTestBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final ImageView ivGameBigImg;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameName;

    private ItemTestBinding(@NonNull
    CardView rootView, @NonNull
    ImageView ivGameBigImg, @NonNull
    ImageView ivGameIcon, @NonNull
    TextView tvGameDesc, @NonNull
    TextView tvGameName) {
        this.rootView = rootView;
        this.ivGameBigImg = ivGameBigImg;
        this.ivGameIcon = ivGameIcon;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This overload produces a detached card with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the card root. Attaching
        // afterwards is optional and requires a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTestBinding bind(@NonNull
    View rootView) {
        // The lookup order is iv_game_big_img, iv_game_icon, tv_game_desc, tv_game_name. If the
        // first three resolve and tv_game_name is absent, id is tv_game_name at the break, so the
        // message names it.
        int id;
        missingId: {
            id = ViewIds.iv_game_big_img;
            ImageView ivGameBigImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBigImg == null) {
                break missingId;
            }

            id = ViewIds.iv_game_icon;
            ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_game_desc;
            TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The root must be a CardView, otherwise this cast throws ClassCastException.
            return new ItemTestBinding((CardView) rootView, ivGameBigImg, ivGameIcon, tvGameDesc,
                    tvGameName);
        }
        // getResourceName maps the id back to a readable name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
