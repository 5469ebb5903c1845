package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the fragment_kaopuyun layout: the touch view, the mouse pointer and the two included balance views.
 */
public final class FragmentKaopuyunBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  @NonNull
  public final View viewTouch;

  private FragmentKaopuyunBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMouse,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.ivMouse = ivMouse;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaopuyunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_kaopuyun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaopuyunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.iv_mouse;
      ImageView ivMouse = ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = IdResources.mobileirdc_insufficient_balance_lock_view;
      View mobileirdcInsufficientBalanceLockView = ViewBindings.findChildViewById(rootView, id);
      if (mobileirdcInsufficientBalanceLockView == null) {
        break missingId;
      }
      ViewInsufficientBalanceLockBinding binding_lock =
          ViewInsufficientBalanceLockBinding.bind(mobileirdcInsufficientBalanceLockView);

      id = IdResources.view_remaining_game_duration_area;
      View viewRemainingGameDurationArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRemainingGameDurationArea == null) {
        break missingId;
      }
      ViewRemainingGameDurationBinding binding_remaining =
          ViewRemainingGameDurationBinding.bind(viewRemainingGameDurationArea);

      id = IdResources.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentKaopuyunBinding((FrameLayout) rootView, ivMouse, binding_lock,
          binding_remaining, viewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
