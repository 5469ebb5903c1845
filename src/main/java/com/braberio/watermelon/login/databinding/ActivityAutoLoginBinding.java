/*
 * Gives typed access to the auto-login layout's root and its two required children, logo and
 * topBg. inflate builds the view tree and hands it to bind. bind checks the children in order and
 * either builds the instance or throws a NullPointerException naming the first id it did not find.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ActivityAutoLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CardView logo;

  public final BLView topBg;

  private ActivityAutoLoginBinding(RelativeLayout rootView, CardView logo,
      BLView topBg) {
    this.rootView = rootView;
    this.logo = logo;
    this.topBg = topBg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAutoLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAutoLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind, while parent, if given,
    // still sets layout params. Attaching happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAutoLoginBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = IdRes.logo;
      CardView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = IdRes.top_bg;
      BLView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the bound view to be a
      // RelativeLayout.
      return new ActivityAutoLoginBinding((RelativeLayout) rootView, logo, topBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
