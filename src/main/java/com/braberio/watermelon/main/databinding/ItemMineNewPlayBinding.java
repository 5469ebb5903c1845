/*
 * Binds a layout whose FrameLayout root holds a single ImageView. With one required child, bind
 * needs no labeled block: it looks up image_view, throws a NullPointerException naming it when
 * absent, and otherwise casts the root and builds the binding. Both inflate overloads finish in
 * bind.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMineNewPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemMineNewPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineNewPlayBinding bind(@NonNull View rootView) {
    int id = ViewIds.image_view;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the child check, so a missing image_view is reported before a
    // wrong root type would raise ClassCastException.
    return new ItemMineNewPlayBinding((FrameLayout) rootView, imageView);
  }

  @NonNull
  public static ItemMineNewPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineNewPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view handed to bind is always the inflated root, never the parent, because attaching is
    // done separately below.
    View root = inflater.inflate(LayoutResourceIds.item_mine_new_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
