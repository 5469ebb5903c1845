/*
 * Binds one row of the item_duration_history layout: action, date, duration and period-badge texts
 * under a BLConstraintLayout root. Both inflate overloads produce the row and hand it to bind.
 * bind looks up tv_action, tv_date, tv_duration and tv_period_badge in that order and builds the
 * holder only after all four are found. The first absent child ends the lookups and causes a
 * NullPointerException that names it.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDurationHistoryBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPeriodBadge;

  private ItemDurationHistoryBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvPeriodBadge) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvPeriodBadge = tvPeriodBadge;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root while parent, if given, still supplies
    // layout params. A requested attach happens through addView and needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.item_duration_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id that returned
    // null.
    missingId: {
      id = ViewIds.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_period_badge;
      TextView tvPeriodBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodBadge == null) {
        break missingId;
      }

      // rootView must be a BLConstraintLayout for this cast to succeed.
      return new ItemDurationHistoryBinding((BLConstraintLayout) rootView, tvAction, tvDate,
          tvDuration, tvPeriodBadge);
    }
    // For example, if tv_action, tv_date and tv_duration are found but tv_period_badge is absent,
    // id equals ViewIds.tv_period_badge, and getResourceName turns it into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
