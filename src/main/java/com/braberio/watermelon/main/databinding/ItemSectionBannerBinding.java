/*
 * Binds the item_section_banner layout, whose ConstraintLayout root holds a single
 * BannerViewPager. inflate builds the views and calls bind. bind requires the banner_view_pager id
 * to resolve to a BannerViewPager, and it throws when the id is absent.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSectionBannerBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bannerViewPager;

    private ItemSectionBannerBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    BannerViewPager bannerViewPager) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionBannerBinding inflate(@NonNull
    LayoutInflater inflater) {
        // This creates the section detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionBannerBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Inflation is unattached so the root itself reaches bind. The later addView runs only on
        // request and needs a non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_section_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionBannerBinding bind(@NonNull
    View rootView) {
        // With only one lookup, a break always means banner_view_pager was missing, and the
        // message names it.
        int id;
        missingId: {
            id = ViewIds.banner_view_pager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemSectionBannerBinding((ConstraintLayout) rootView, bannerViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
