/*
 * Binds the item_section_header layout: a LinearLayout root with a title TextView and a plain View
 * used as a colour bar. inflate produces the view tree and passes it to bind. bind resolves the
 * title first and the bar second, and it throws on the first one it cannot find. The bar is typed
 * as View, so whatever view carries that id is accepted without a narrower type check.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final TextView tvSectionTitle;
    @NonNull
    public final View viewColorBar;

    private ItemSectionHeaderBinding(@NonNull
    LinearLayout rootView, @NonNull
    TextView tvSectionTitle, @NonNull
    View viewColorBar) {
        this.rootView = rootView;
        this.tvSectionTitle = tvSectionTitle;
        this.viewColorBar = viewColorBar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionHeaderBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This inflates a detached header with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionHeaderBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the returned view as the layout root for bind.
        // Attaching is a separate step that needs a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionHeaderBinding bind(@NonNull
    View rootView) {
        // id records the id under test, so after a break it names the view that was not found; a
        // missing view_color_bar is reported only after tv_section_title has resolved.
        int id;
        missingId: {
            id = ViewIds.tv_section_title;
            TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            id = ViewIds.view_color_bar;
            View viewColorBar = ViewBindings.findChildViewById(rootView, id);
            if (viewColorBar == null) {
                break missingId;
            }

            // bind throws ClassCastException unless the root is a LinearLayout.
            return new ItemSectionHeaderBinding((LinearLayout) rootView, tvSectionTitle,
                    viewColorBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
