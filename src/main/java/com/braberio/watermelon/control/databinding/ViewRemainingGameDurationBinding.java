/*
 * Builds a typed holder for the remaining-game-duration layout: a duration text, a close image, a
 * recharge text and the root LinearLayout. The inflate overloads create the view tree and hand it
 * to bind, and bind can also wrap a tree inflated elsewhere. bind resolves each child by id and
 * throws as soon as one is absent, so a returned holder has every field set.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

public final class ViewRemainingGameDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainingGameDuration;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout remainingGameDurationArea;

  @NonNull
  public final ImageView remainingGameDurationClose;

  @NonNull
  public final TextView remainingGameDurationRecharge;

  private ViewRemainingGameDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainingGameDuration, @NonNull LinearLayout remainingGameDurationArea,
      @NonNull ImageView remainingGameDurationClose,
      @NonNull TextView remainingGameDurationRecharge) {
    this.rootView = rootView;
    this.remainingGameDuration = remainingGameDuration;
    this.remainingGameDurationArea = remainingGameDurationArea;
    this.remainingGameDurationClose = remainingGameDurationClose;
    this.remainingGameDurationRecharge = remainingGameDurationRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemainingGameDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and parent is passed only to supply layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutResources.view_remaining_game_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemainingGameDurationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // A break leaves this block with id set to the missing view's id. For example, a layout
    // without remaining_game_duration_close stops at the second lookup.
    missingId: {
      id = IdResources.remaining_game_duration;
      TextView remainingGameDuration = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDuration == null) {
        break missingId;
      }

      // Cast rather than looked up, since this is the root. A root that is not a LinearLayout
      // throws ClassCastException before the later lookups run.
      LinearLayout remainingGameDurationArea = (LinearLayout) rootView;

      id = IdResources.remaining_game_duration_close;
      ImageView remainingGameDurationClose = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationClose == null) {
        break missingId;
      }

      id = IdResources.remaining_game_duration_recharge;
      TextView remainingGameDurationRecharge = ViewBindings.findChildViewById(rootView, id);
      if (remainingGameDurationRecharge == null) {
        break missingId;
      }

      return new ViewRemainingGameDurationBinding((LinearLayout) rootView, remainingGameDuration,
          remainingGameDurationArea, remainingGameDurationClose, remainingGameDurationRecharge);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
