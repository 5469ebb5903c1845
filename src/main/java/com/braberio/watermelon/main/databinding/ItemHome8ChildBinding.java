package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_home_8_child: one banner page with its image, game name and description.
 */
public final class ItemHome8ChildBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tvGameDescription;
    @NonNull
    public final TextView tvGameName;

    private ItemHome8ChildBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView tvGameDescription, @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvGameDescription = tvGameDescription;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHome8ChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHome8ChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.item_home_8_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHome8ChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.tv_game_description;
            TextView tvGameDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDescription == null) {
                break missingId;
            }

            id = ViewIds.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            return new ItemHome8ChildBinding((FrameLayout) rootView, imageView, tvGameDescription, tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
