/*
 * Binds a banner item from the item_game_banner layout: a badge container, a ShapeableImageView
 * cover and name and tags texts, under a LinearLayout root. Both inflate overloads build the item
 * and call bind. bind resolves clVipBadge, ivCover, tvName and tvTags in that order and throws a
 * NullPointerException naming the first missing one.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clVipBadge;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTags;

  private ItemGameBannerBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clVipBadge, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvName, @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.clVipBadge = clVipBadge;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that this call returns it. It is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.item_game_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the child that was not found and
    // skips the rest.
    missingId: {
      id = ViewIds.clVipBadge;
      // The child found under clVipBadge must be a BLConstraintLayout, and the child under ivCover
      // must be a ShapeableImageView. Otherwise the assignment throws ClassCastException.
      BLConstraintLayout clVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (clVipBadge == null) {
        break missingId;
      }

      id = ViewIds.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemGameBannerBinding((LinearLayout) rootView, clVipBadge, ivCover, tvName,
          tvTags);
    }
    // For example, a banner lacking tvName fails here with id equal to ViewIds.tvName, and tvTags
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
