/*
 * Binds the game detail image item, whose root is a MaterialCardView wrapping one ImageView. It
 * follows the same path as the other item bindings: inflate can attach the view to a parent, and
 * bind then looks up the image by id. The card itself is exposed twice, through getRoot() and
 * through itemRoot.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, set from the single cast in bind; it gives public access to the card
   * typed as MaterialCardView.
   */
  @NonNull
  public final MaterialCardView itemRoot;

  private ItemGameDetailImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView, @NonNull MaterialCardView itemRoot) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GameDetailLayouts.item_game_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameDetailImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = GameDetailIds.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is never searched for. It is cast once and passed as both root and itemRoot, so
      // only the ImageView can trigger the missing-view exception, while a wrong root type throws
      // ClassCastException instead.
      MaterialCardView itemRoot = (MaterialCardView) rootView;

      return new ItemGameDetailImageBinding(itemRoot, imageView, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
