/*
 * Binds one day cell of the item_check_in_day layout: a LinearLayout container plus label and
 * number texts, under a FrameLayout root. Both inflate overloads build the cell and pass it to
 * bind. bind looks up layout_day, tv_day_label and tv_day_num in order and returns a holder only
 * when all three are present.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCheckInDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvDayNum;

  private ItemCheckInDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutDay,
      @NonNull TextView tvDayLabel, @NonNull TextView tvDayNum) {
    this.rootView = rootView;
    this.layoutDay = layoutDay;
    this.tvDayLabel = tvDayLabel;
    this.tvDayNum = tvDayNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the cell is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the cell's own root. Attachment, when requested,
    // goes through addView on a parent that must not be null.
    View root = inflater.inflate(LayoutResourceIds.item_check_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInDayBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id equals the id of the child that was not found, and the lookups after it
    // are skipped.
    missingId: {
      id = ViewIds.layout_day;
      LinearLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = ViewIds.tv_day_label;
      TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_day_num;
      TextView tvDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCheckInDayBinding((FrameLayout) rootView, layoutDay, tvDayLabel, tvDayNum);
    }
    // For example, a cell missing tv_day_label fails with id equal to ViewIds.tv_day_label, and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
