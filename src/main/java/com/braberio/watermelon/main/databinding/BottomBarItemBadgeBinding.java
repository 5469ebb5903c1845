/*
 * Binds the one child view of the bottom_bar_item_badge layout, whose root is a LinearLayout
 * rather than a ConstraintLayout; inflate builds the tree, and bind checks that the view_badge
 * child exists before building the binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLView;

/** View binding for the bottom_bar_item_badge layout. */
public final class BottomBarItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLView viewBadge;

  private BottomBarItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull BLView viewBadge) {
    this.rootView = rootView;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.bottom_bar_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBadgeBinding bind(@NonNull View rootView) {
    // With a single lookup the labeled block has one exit: a null result breaks out with id still
    // set to ViewIds.view_badge, which the message then names.
    int id;
    missingId: {
      id = ViewIds.view_badge;
      BLView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; a root of any other type
      // throws ClassCastException here even though view_badge was found.
      return new BottomBarItemBadgeBinding((LinearLayout) rootView, viewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
