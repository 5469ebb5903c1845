/*
 * Wraps the activity_one_key_login layout, whose FrameLayout root is the only view it exposes.
 * inflate calls bind, which checks for null and casts without looking up any child ids.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import res.LayoutRes;

public final class ActivityOneKeyLoginBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityOneKeyLoginBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityOneKeyLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOneKeyLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOneKeyLoginBinding bind(View rootView) {
    // Casting null would succeed and leave getRoot returning null, so null is rejected here, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOneKeyLoginBinding((FrameLayout) rootView);
  }
}
