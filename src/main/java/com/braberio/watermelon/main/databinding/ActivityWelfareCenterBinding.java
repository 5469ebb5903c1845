/*
 * Binds six child views of the activity_welfare_center layout, among them a RecyclerView, to final
 * fields under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks the
 * views up in a fixed order and returns a binding only when every one is found; otherwise it
 * throws a NullPointerException with the first missing id's resource name.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLFrameLayout;

/** View binding for the activity_welfare_center layout. */
public final class ActivityWelfareCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnWatchAds;

  @NonNull
  public final BLFrameLayout flTopBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTop;

  /**
   * Only the reference is held; nothing here sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSectionTitle;

  private ActivityWelfareCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnWatchAds, @NonNull BLFrameLayout flTopBanner,
      @NonNull ImageView ivBack, @NonNull ImageView ivTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnWatchAds = btnWatchAds;
    this.flTopBanner = flTopBanner;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root; when attaching is asked for,
    // it happens by hand just below.
    View root = inflater.inflate(LayoutResourceIds.activity_welfare_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: in a tree holding every view except iv_top, the first three lookups succeed and
      // id becomes ViewIds.iv_top. The break then skips recycler_view and tv_section_title, and
      // the message carries iv_top's full resource name.
      id = ViewIds.btn_watch_ads;
      ImageView btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      id = ViewIds.fl_top_banner;
      BLFrameLayout flTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (flTopBanner == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ActivityWelfareCenterBinding((ConstraintLayout) rootView, btnWatchAds, flTopBanner,
          ivBack, ivTop, recyclerView, tvSectionTitle);
    }
    // Resolving the name needs the id to be a resource known to rootView's Resources; otherwise
    // getResourceName throws Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
