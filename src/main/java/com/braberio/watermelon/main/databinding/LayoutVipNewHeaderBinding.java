/*
 * Binds the layout_vip_new_header layout, whose root is a BLConstraintLayout, to a holder of
 * twelve view fields: a buy button, two tab labels, two LinearLayout rows, three numbered image
 * and text pairs, and clSegmentedBg. Both inflate overloads pass the new root to bind, which
 * resolves each child by id in order and fails fast on the first missing one. clSegmentedBg is not
 * searched for; it is the root itself.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVipNewHeaderBinding implements ViewBinding {
  /**
   * Same object as clSegmentedBg; getRoot returns it typed as BLConstraintLayout.
   */
  private final BLConstraintLayout rootView;

  public final BLTextView btnBuyPoints;

  /**
   * Set from the root in bind rather than found by id, so it and getRoot are one view and styling
   * it changes the whole header.
   */
  public final BLConstraintLayout clSegmentedBg;

  public final ImageView ivFeature1;

  public final ImageView ivFeature2;

  public final ImageView ivFeature3;

  public final LinearLayout llFeatures;

  public final LinearLayout llTabs;

  public final TextView tvFeature1;

  public final TextView tvFeature2;

  public final TextView tvFeature3;

  public final BLTextView tvTabBigScreen;

  public final BLTextView tvTabStandard;

  private LayoutVipNewHeaderBinding(BLConstraintLayout rootView, BLTextView btnBuyPoints,
      BLConstraintLayout clSegmentedBg, ImageView ivFeature1, ImageView ivFeature2,
      ImageView ivFeature3, LinearLayout llFeatures, LinearLayout llTabs, TextView tvFeature1,
      TextView tvFeature2, TextView tvFeature3, BLTextView tvTabBigScreen, BLTextView tvTabStandard) {
    this.rootView = rootView;
    this.btnBuyPoints = btnBuyPoints;
    this.clSegmentedBg = clSegmentedBg;
    this.ivFeature1 = ivFeature1;
    this.ivFeature2 = ivFeature2;
    this.ivFeature3 = ivFeature3;
    this.llFeatures = llFeatures;
    this.llTabs = llTabs;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvTabBigScreen = tvTabBigScreen;
    this.tvTabStandard = tvTabStandard;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutVipNewHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVipNewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root and not the parent.
    // Attaching happens below only when requested, and it needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.layout_vip_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVipNewHeaderBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is written before each search, so after a break it names the view that was not found. The
    // first missing id in field order wins.
    missingId: {
      id = ViewIds.btn_buy_points;
      BLTextView btnBuyPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPoints == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast and reused, id keeps btn_buy_points, and a
      // root of another type throws ClassCastException.
      BLConstraintLayout clSegmentedBg = (BLConstraintLayout) rootView;

      // The three feature image views are checked before the text views, so an absent icon is
      // reported ahead of an absent label.
      id = ViewIds.iv_feature_1;
      ImageView ivFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature1 == null) {
        break missingId;
      }

      id = ViewIds.iv_feature_2;
      ImageView ivFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature2 == null) {
        break missingId;
      }

      id = ViewIds.iv_feature_3;
      ImageView ivFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature3 == null) {
        break missingId;
      }

      id = ViewIds.ll_features;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = ViewIds.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = ViewIds.tv_feature_1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = ViewIds.tv_feature_2;
      TextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = ViewIds.tv_feature_3;
      TextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_big_screen;
      BLTextView tvTabBigScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBigScreen == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_standard;
      BLTextView tvTabStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStandard == null) {
        break missingId;
      }

      // All eleven looked-up children passed their null checks; rootView and clSegmentedBg go in
      // as the same instance.
      return new LayoutVipNewHeaderBinding((BLConstraintLayout) rootView, btnBuyPoints,
          clSegmentedBg, ivFeature1, ivFeature2, ivFeature3, llFeatures, llTabs, tvFeature1,
          tvFeature2, tvFeature3, tvTabBigScreen, tvTabStandard);
    }
    // Converts the failed id into its resource name so the exception message names the view, for
    // example one ending in id/tv_tab_standard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
