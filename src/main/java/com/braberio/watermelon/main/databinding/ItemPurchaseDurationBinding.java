/*
 * Binds a purchase duration option built on a styled constraint layout that holds an icon, a
 * duration label, a styled price label and a border view. bind fills the container field from the
 * root, then looks up the four children in order and builds the binding only when all are present.
 * The inflate overloads inflate the option layout and pass its root to bind, so getRoot and
 * clContainer return the same instance.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseDurationBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root passed in.
   */
  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final BLTextView tvPriceContainer;

  @NonNull
  public final View vBorder;

  private ItemPurchaseDurationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clContainer, @NonNull ImageView ivIcon,
      @NonNull TextView tvDuration, @NonNull BLTextView tvPriceContainer, @NonNull View vBorder) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvPriceContainer = tvPriceContainer;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDurationBinding bind(@NonNull View rootView) {
    // The root view doubles as the container; the first missing child is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches the root's children and not the root itself, so this view can
      // only be obtained by a cast; it throws ClassCastException if the root is not a
      // BLConstraintLayout, before any child lookup runs.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = ViewIds.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_price_container;
      BLTextView tvPriceContainer = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceContainer == null) {
        break missingId;
      }

      id = ViewIds.v_border;
      // The border is kept as a plain View, so only its absence, not its class, can fail here.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new ItemPurchaseDurationBinding((BLConstraintLayout) rootView, clContainer, ivIcon,
          tvDuration, tvPriceContainer, vBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPurchaseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.item_purchase_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
