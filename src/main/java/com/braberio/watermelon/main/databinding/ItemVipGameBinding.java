/*
 * Turns the item_vip_game layout into a typed holder for its cover image and game name views. Both
 * inflate overloads build the view tree and pass its root to bind, which finds each child by id
 * and throws if one is absent, so a returned binding has every field set.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVipGameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivGameCover;

  public final TextView tvGameName;

  private ItemVipGameBinding(ConstraintLayout rootView, ShapeableImageView ivGameCover,
      TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.tvGameName = tvGameName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemVipGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipGameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand, and true with a null parent fails at addView.
    View root = inflater.inflate(LayoutResourceIds.item_vip_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipGameBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break skips the return and reaches the error with id still naming the lookup that failed,
    // so only the first missing view is reported.
    missingId: {
      id = ViewIds.iv_game_cover;
      ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = ViewIds.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ItemVipGameBinding((ConstraintLayout) rootView, ivGameCover, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
