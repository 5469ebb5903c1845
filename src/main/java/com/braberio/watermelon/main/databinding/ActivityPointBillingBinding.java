/*
 * Binds the point billing layout to typed fields: a LinearLayout root holding a back image, three
 * LinearLayout containers and a plain View. inflate produces the root from the layout resource and
 * hands it to bind. bind looks up the five children in a fixed order and either builds the holder
 * or throws naming the first id not found.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPointBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBigscreenContainer;

  @NonNull
  public final LinearLayout llPeriodsContainer;

  @NonNull
  public final LinearLayout llStandardContainer;

  /**
   * Typed only as View, so callers get no subclass methods on it without their own cast.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityPointBillingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBigscreenContainer, @NonNull LinearLayout llPeriodsContainer,
      @NonNull LinearLayout llStandardContainer, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBigscreenContainer = llBigscreenContainer;
    this.llPeriodsContainer = llPeriodsContainer;
    this.llStandardContainer = llStandardContainer;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this inflate call so that it returns the new root rather than the
    // parent. When attachToParent is true the parent must not be null, since addView is called on
    // it.
    View root = inflater.inflate(LayoutResourceIds.activity_point_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointBillingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The three containers share the LinearLayout type, so only their ids tell them apart, and
      // each is checked for null on its own.
      id = ViewIds.ll_bigscreen_container;
      LinearLayout llBigscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBigscreenContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_periods_container;
      LinearLayout llPeriodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodsContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_standard_container;
      LinearLayout llStandardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStandardContainer == null) {
        break missingId;
      }

      id = ViewIds.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivityPointBillingBinding((LinearLayout) rootView, ivBack, llBigscreenContainer,
          llPeriodsContainer, llStandardContainer, viewStatusBar);
    }
    // Reached only through a break, with id holding the failed lookup. If the periods container is
    // absent, the back image and the first container were found, and the standard container and
    // the View are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
