/*
 * Holds the views of a language option row, whose root is a styled linear layout carrying a
 * selection icon and a language name label. bind resolves both children by ID among the root's
 * descendants, the icon first, and the inflate overloads route through it after inflating the
 * layout. A missing child ends in a NullPointerException rather than a partly filled binding, so
 * every public field is non-null once construction succeeds.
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
import com.noober.background.view.BLLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageOptionBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLanguageName;

  private ItemLanguageOptionBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageOptionBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // Lookup order decides which ID is reported: when both views are missing the message names
    // iv_selected, since that search runs first.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.tv_language_name;
      TextView tvLanguageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      return new ItemLanguageOptionBinding((BLLinearLayout) rootView, ivSelected, tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLanguageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the row itself
    // and lets the parent supply its layout parameters; adding it afterwards when asked gives the
    // attached result.
    View root = inflater.inflate(LayoutResourceIds.item_language_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
