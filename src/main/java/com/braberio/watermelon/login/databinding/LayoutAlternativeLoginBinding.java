/*
 * Binds the layout_alternative_login layout to typed fields. Its RelativeLayout root holds two
 * LinearLayout groups and three TextViews. Both inflate overloads end in bind, which looks up the
 * five ids in a fixed order and throws naming the first one that is absent. Only a fully resolved
 * set reaches the private constructor, and getRoot hands back the RelativeLayout itself.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class LayoutAlternativeLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llLogin;

  public final LinearLayout llOtherWay;

  public final TextView tvOtherPhone;

  public final TextView tvQqLogin;

  public final TextView tvWxLogin;

  /**
   * The two LinearLayouts, and likewise the three TextViews, share a type. The positional
   * arguments must stay in this order, or fields would point at the wrong views without any
   * compile error.
   */
  private LayoutAlternativeLoginBinding(RelativeLayout rootView, LinearLayout llLogin,
      LinearLayout llOtherWay, TextView tvOtherPhone, TextView tvQqLogin, TextView tvWxLogin) {
    this.rootView = rootView;
    this.llLogin = llLogin;
    this.llOtherWay = llOtherWay;
    this.tvOtherPhone = tvOtherPhone;
    this.tvQqLogin = tvQqLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutAlternativeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAlternativeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that bind gets the layout's own root rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.layout_alternative_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAlternativeLoginBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = IdRes.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = IdRes.ll_other_way;
      LinearLayout llOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWay == null) {
        break missingId;
      }

      id = IdRes.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = IdRes.tv_qq_login;
      TextView tvQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQqLogin == null) {
        break missingId;
      }

      id = IdRes.tv_wx_login;
      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other top view type fails with
      // ClassCastException.
      return new LayoutAlternativeLoginBinding((RelativeLayout) rootView, llLogin, llOtherWay,
          tvOtherPhone, tvQqLogin, tvWxLogin);
    }
    // Suppose ll_login and ll_other_way are found but tv_other_phone is not. Then id holds
    // IdRes.tv_other_phone here, the message ends with that id's resource name, and tv_qq_login
    // and tv_wx_login are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
