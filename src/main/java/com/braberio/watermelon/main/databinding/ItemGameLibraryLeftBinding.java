/*
 * Binds the left-column item of the game library, a FrameLayout root holding a tag image and a
 * text view. inflate creates the item and passes its root to bind. bind requires both children and
 * throws a NullPointerException naming the first id it cannot find. It then casts the root to
 * FrameLayout, so a binding always carries both views and the typed root.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

/**
 * ViewBinding for item_game_library_left.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameLibraryLeftBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, not a ConstraintLayout like most siblings. The field type,
     * getRoot's return type and bind's cast must agree with the layout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * An ImageView looked up under iv_tag. A layout lacking that id makes bind throw before any
     * binding is created.
     */
    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView textView;

    private ItemGameLibraryLeftBinding(@NonNull FrameLayout rootView,
                                       @NonNull ImageView ivTag,
                                       @NonNull TextView textView) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameLibraryLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false, leaving the item detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameLibraryLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, with attachToRoot false. When attachToParent
        // is true the view is added manually and parent must be non-null.
        View root = inflater.inflate(LayoutResourceIds.item_game_library_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameLibraryLeftBinding bind(@NonNull View rootView) {
        // id is reassigned per lookup so the exception message names the missing view. iv_tag is
        // checked before text_view.
        int id;
        id = ViewIds.iv_tag;
        ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
        if (ivTag == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Runs only after both lookups succeed. A non-FrameLayout root throws ClassCastException
        // here.
        return new ItemGameLibraryLeftBinding((FrameLayout) rootView, ivTag, textView);
    }
}
