/*
 * Wraps this layout's root together with eight required children, among them a
 * VerificationCodeView and several TextViews, as public final fields. inflate creates the tree and
 * passes it to bind, which resolves the ids one by one. If all eight are present, bind calls the
 * private constructor. Otherwise it throws a NullPointerException with the resource name of the
 * first id that found nothing.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;

import com.braberio.watermelon.core.base.ui.view.VerificationCodeView;
import com.noober.background.view.BLImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ActivityInputCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final Space spaceTitle;

  public final FrameLayout toolBarLayout;

  public final BLImageView topBg;

  public final TextView tvCodeTime;

  public final TextView tvMessage;

  public final TextView tvTitle;

  public final VerificationCodeView verificationCodeInput;

  private ActivityInputCodeBinding(ConstraintLayout rootView, ImageView ivBack,
      Space spaceTitle, FrameLayout toolBarLayout, BLImageView topBg,
      TextView tvCodeTime, TextView tvMessage, TextView tvTitle,
      VerificationCodeView verificationCodeInput) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.spaceTitle = spaceTitle;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
    this.tvCodeTime = tvCodeTime;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left unattached and gets no parent
   * layout params.
   */
  public static ActivityInputCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInputCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false makes LayoutInflater hand back this layout's root instead of parent, and bind
    // requires that root. Attaching follows manually, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.activity_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInputCodeBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Checks follow this order, so if both tv_code_time and verification_code_input are absent,
      // the exception reports tv_code_time and the later lookup never runs.
      id = IdRes.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = IdRes.space_title;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = IdRes.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = IdRes.top_bg;
      BLImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = IdRes.tv_code_time;
      TextView tvCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTime == null) {
        break missingId;
      }

      id = IdRes.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes.verification_code_input;
      // A view under this id but of another class throws ClassCastException at this assignment,
      // since the lookup's result type comes from the variable.
      VerificationCodeView verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast still requires the bound view
      // itself to be a ConstraintLayout.
      return new ActivityInputCodeBinding((ConstraintLayout) rootView, ivBack, spaceTitle,
          toolBarLayout, topBg, tvCodeTime, tvMessage, tvTitle, verificationCodeInput);
    }
    // id still holds the value set just before the failing check, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
