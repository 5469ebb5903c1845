/*
 * Binds the item_welfare_points layout, whose root is a BLLinearLayout, to a holder for its points
 * text and points expiry text. Inflating builds the tree and hands the root to bind, which checks
 * both children by id before constructing the binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWelfarePointsBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final TextView tvPoints;

  public final TextView tvPointsExpire;

  private ItemWelfarePointsBinding(BLLinearLayout rootView, TextView tvPoints,
      TextView tvPointsExpire) {
    this.rootView = rootView;
    this.tvPoints = tvPoints;
    this.tvPointsExpire = tvPointsExpire;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a detached root that has no layout params taken from a parent.
   */
  public static ItemWelfarePointsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWelfarePointsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.item_welfare_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWelfarePointsBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Ids are checked in field order, points before expiry, and the first one not found under the
    // root is the one named in the exception.
    missingId: {
      id = ViewIds.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_points_expire;
      TextView tvPointsExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExpire == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLLinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemWelfarePointsBinding((BLLinearLayout) rootView, tvPoints, tvPointsExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
