/*
 * Binds a feedback notification item, a ConstraintLayout root holding a date-time label and a
 * result description label. bind looks up the two text views in that order and returns the binding
 * when both exist, otherwise raising a NullPointerException whose message carries the missing
 * view's resource name. The inflate overloads inflate the layout and always hand the new root to
 * bind.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProblemFeedbackNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView resultDes;

  private ItemProblemFeedbackNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime, @NonNull TextView resultDes) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.resultDes = resultDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemFeedbackNotificationBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // With date_time missing, the first break fires and result_des is never searched; with only
    // result_des missing, both lookups run and that name is reported.
    missingId: {
      id = ViewIds.date_time;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = ViewIds.result_des;
      TextView resultDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultDes == null) {
        break missingId;
      }

      return new ItemProblemFeedbackNotificationBinding((ConstraintLayout) rootView, dateTime,
          resultDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemProblemFeedbackNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemFeedbackNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the inflated root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(LayoutResourceIds.item_problem_feedback_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
