/*
 * Binds the cover image, name text and expired-banner text of the item_activity_card layout, whose
 * root is a CardView. Both inflate overloads create the hierarchy and delegate to bind. bind finds
 * iv_activity_cover, tv_activity_name and tv_expired_banner in that order and builds the holder
 * only when all three exist.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivActivityCover;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvExpiredBanner;

  private ItemActivityCardBinding(@NonNull CardView rootView, @NonNull ImageView ivActivityCover,
      @NonNull TextView tvActivityName, @NonNull TextView tvExpiredBanner) {
    this.rootView = rootView;
    this.ivActivityCover = ivActivityCover;
    this.tvActivityName = tvActivityName;
    this.tvExpiredBanner = tvExpiredBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false gives the root layout params from parent while
    // inflate still returns the card itself. addView then attaches it only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.item_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the child that
    // failed. Children later in the order are never searched.
    missingId: {
      id = ViewIds.iv_activity_cover;
      ImageView ivActivityCover = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCover == null) {
        break missingId;
      }

      id = ViewIds.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = ViewIds.tv_expired_banner;
      TextView tvExpiredBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredBanner == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ItemActivityCardBinding((CardView) rootView, ivActivityCover, tvActivityName,
          tvExpiredBanner);
    }
    // For example, if the cover and name are present but tv_expired_banner is missing, id holds
    // ViewIds.tv_expired_banner and that resource's name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
