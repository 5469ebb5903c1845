/*
 * Binds a compact game tile whose LinearLayout root holds a styled constraint layout used as a
 * badge, a cover image and a name label. bind looks the three children up by ID in the order
 * badge, cover, name, and fails with a NullPointerException naming the first that is missing; the
 * inflate overloads inflate the tile layout and pass its root to bind. All three public fields are
 * therefore non-null on any returned binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewGameMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clVipBadge;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  private ItemNewGameMiniBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clVipBadge, @NonNull ImageView ivCover,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clVipBadge = clVipBadge;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGameMiniBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // If the cover and name exist but the badge does not, the block breaks at the first step and
    // the message names clVipBadge without searching for the other two.
    missingId: {
      id = ViewIds.clVipBadge;
      // The cast expects a BLConstraintLayout; a plain ConstraintLayout carrying this ID would
      // throw ClassCastException here.
      BLConstraintLayout clVipBadge = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBadge == null) {
        break missingId;
      }

      id = ViewIds.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNewGameMiniBinding((LinearLayout) rootView, clVipBadge, ivCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNewGameMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGameMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.item_new_game_mini, parent, false);
    // addView places the tile after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
