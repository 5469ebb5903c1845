/*
 * Turns the agreement layout into an object that holds its root and four child views as typed
 * final fields, so callers skip repeated id lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each required child, and only when all are found does it
 * call the private constructor. The first missing view ends in a NullPointerException that names
 * its id.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ActivityAgreementBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout toolBarLayout;

  public final TextView tvContent;

  public final TextView tvTitle;

  private ActivityAgreementBinding(ConstraintLayout rootView, ImageView ivBack,
      LinearLayout toolBarLayout, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarLayout = toolBarLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return this layout's root rather than parent, which is
    // what bind needs, while parent still supplies layout params. Attaching is done by hand just
    // below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(LayoutRes.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAgreementBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = IdRes.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = IdRes.toolBarLayout;
      LinearLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = IdRes.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityAgreementBinding((ConstraintLayout) rootView, ivBack, toolBarLayout,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
