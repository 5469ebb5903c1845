/*
 * Binds a dialog item layout held in a FrameLayout to its two styled text views, one for the
 * selected state and one for the unselected. Callers either inflate the layout through the inflate
 * overloads, which always end in bind, or pass an existing view to bind directly. bind looks up
 * each child in order and returns a binding only when both are found; otherwise it throws naming
 * the first absent ID.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView tvLanguageSelected;

  @NonNull
  public final BLTextView tvLanguageUnselected;

  private ItemLanguageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView tvLanguageSelected, @NonNull BLTextView tvLanguageUnselected) {
    this.rootView = rootView;
    this.tvLanguageSelected = tvLanguageSelected;
    this.tvLanguageUnselected = tvLanguageUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageDialogBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the ID that failed, so the code after the
    // block knows which view was missing; for example, if only tv_language_unselected is absent,
    // id equals that ID when the exception is built.
    missingId: {
      id = ViewIds.tv_language_selected;
      BLTextView tvLanguageSelected = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_language_unselected;
      BLTextView tvLanguageUnselected = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageUnselected == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // even when both children exist.
      return new ItemLanguageDialogBinding((FrameLayout) rootView, tvLanguageSelected,
          tvLanguageUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.item_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
