/*
 * Binds the three text views of the item_account_order_notification layout to a holder rooted in a
 * ConstraintLayout. Both inflate overloads end in bind, which resolves date_time, result_des and
 * title in that order. bind stops at the first child it cannot find and throws a
 * NullPointerException that names it.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountOrderNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView resultDes;

  @NonNull
  public final TextView title;

  private ItemAccountOrderNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTime, @NonNull TextView resultDes, @NonNull TextView title) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.resultDes = resultDes;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountOrderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView attaches
    // it, so parent must not be null in that case.
    View root = inflater.inflate(LayoutResourceIds.item_account_order_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountOrderNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that returned null, and the code after the block
    // turns that id into a resource name.
    missingId: {
      id = ViewIds.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = ViewIds.result_des;
      TextView resultDes = ViewBindings.findChildViewById(rootView, id);
      if (resultDes == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemAccountOrderNotificationBinding((ConstraintLayout) rootView, dateTime,
          resultDes, title);
    }
    // This line runs only when a child is missing. For example, if date_time and result_des are
    // found but title is not, the message ends with the resource name for ViewIds.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
