package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the fragment_privilio layout: the stream container and the two included balance views.
 */
public final class FragmentPrivilioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hmcpView;

  @NonNull
  public final ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView;

  @NonNull
  public final ViewRemainingGameDurationBinding viewRemainingGameDurationArea;

  private FragmentPrivilioBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hmcpView,
      @NonNull ViewInsufficientBalanceLockBinding mobileirdcInsufficientBalanceLockView,
      @NonNull ViewRemainingGameDurationBinding viewRemainingGameDurationArea) {
    this.rootView = rootView;
    this.hmcpView = hmcpView;
    this.mobileirdcInsufficientBalanceLockView = mobileirdcInsufficientBalanceLockView;
    this.viewRemainingGameDurationArea = viewRemainingGameDurationArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_privilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.hmcp_view;
      FrameLayout hmcpView = ViewBindings.findChildViewById(rootView, id);
      if (hmcpView == null) {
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

      return new FragmentPrivilioBinding((FrameLayout) rootView, hmcpView, binding_lock,
          binding_remaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
