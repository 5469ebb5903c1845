/*
 * Binds the item_unknow layout: a FrameLayout root containing one TextView under the text_view id.
 * inflate creates the views and calls bind, which either wraps them or throws when text_view is
 * absent.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUnknowBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private ItemUnknowBinding(@NonNull
    FrameLayout rootView, @NonNull
    TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnknowBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This creates the item detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnknowBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind receives the FrameLayout root; attaching later
        // needs a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_unknow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnknowBinding bind(@NonNull
    View rootView) {
        // With a single lookup, reaching the throw always means text_view was missing.
        int id;
        missingId: {
            id = ViewIds.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout.
            return new ItemUnknowBinding((FrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
