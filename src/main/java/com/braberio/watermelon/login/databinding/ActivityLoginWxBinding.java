/*
 * Binds the views of the activity_login_wx layout to typed public fields, so callers can reach
 * them without their own id lookups. Both inflate overloads end in bind. It looks up eight
 * required views under the root and either returns a binding holding all of them or throws, naming
 * the first id it could not find. getRoot returns the ConstraintLayout at the top of the layout.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

/**
 * Instances come only from bind through the private constructor, so every public field below is
 * non-null and belongs to the same view tree as rootView.
 */
public final class ActivityLoginWxBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnPhoneLogin;

  public final BLTextView btnWxLogin;

  public final TextView cbAgreement;

  public final ImageView checkBox;

  public final ConstraintLayout clLoginAgreement;

  public final BLRelativeLayout googleLogin;

  public final ImageView ivGoogle;

  public final ImageView ivLogo;

  private ActivityLoginWxBinding(ConstraintLayout rootView, TextView btnPhoneLogin,
      BLTextView btnWxLogin, TextView cbAgreement, ImageView checkBox,
      ConstraintLayout clLoginAgreement, BLRelativeLayout googleLogin, ImageView ivGoogle,
      ImageView ivLogo) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnWxLogin = btnWxLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.clLoginAgreement = clLoginAgreement;
    this.googleLogin = googleLogin;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's own root layout params are not applied and the view is not
   * attached anywhere until the caller adds it.
   */
  public static ActivityLoginWxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginWxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, and the view is added afterwards by hand. This keeps root
    // pointing at the layout's top view, which bind needs, because inflating with attach true
    // returns the parent instead. A true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(LayoutRes.activity_login_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginWxBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = IdRes.btn_phone_login;
      TextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = IdRes.btn_wx_login;
      BLTextView btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = IdRes.cb_agreement;
      TextView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = IdRes.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = IdRes.cl_login_agreement;
      ConstraintLayout clLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clLoginAgreement == null) {
        break missingId;
      }

      id = IdRes.google_login;
      BLRelativeLayout googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = IdRes.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = IdRes.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type fails here
      // with ClassCastException.
      return new ActivityLoginWxBinding((ConstraintLayout) rootView, btnPhoneLogin, btnWxLogin,
          cbAgreement, checkBox, clLoginAgreement, googleLogin, ivGoogle, ivLogo);
    }
    // Turns the numeric id into its resource name so the message names the view. For example, if
    // the first three views were found but check_box was not, id still holds IdRes.check_box and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
