/*
 * Binds this login layout so that fifteen required children of several view types become public
 * final fields beside the ConstraintLayout root. Instances come from inflate, which only builds
 * the tree, or straight from bind, which resolves each id in a fixed order. All fifteen must be
 * found before the private constructor runs; the first miss skips the remaining lookups and ends
 * in a NullPointerException naming that id. Fields are set once and never reassigned, so a binding
 * keeps pointing at the views it was built from.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The bound view itself, returned by getRoot; clLoginAgreement is a second ConstraintLayout,
   * found by id among its children.
   */
  private final ConstraintLayout rootView;

  public final BLTextView btnLogin;

  public final TextView cbAgreement;

  public final ImageView checkBox;

  public final ConstraintLayout clLoginAgreement;

  public final BLEditText etCode;

  public final BLEditText etCodeInvite;

  public final BLEditText etPhone;

  public final FrameLayout expressContainer;

  public final TextView idGetCode;

  public final ImageView idLoginLogo;

  public final ImageView ivBack;

  public final BLLinearLayout layoutCode;

  public final BLLinearLayout layoutPhone;

  public final FrameLayout toolBarLayout;

  public final BLImageView topBg;

  private ActivityLoginBinding(ConstraintLayout rootView, BLTextView btnLogin,
      TextView cbAgreement, ImageView checkBox,
      ConstraintLayout clLoginAgreement, BLEditText etCode,
      BLEditText etCodeInvite, BLEditText etPhone,
      FrameLayout expressContainer, TextView idGetCode,
      ImageView idLoginLogo, ImageView ivBack, BLLinearLayout layoutCode,
      BLLinearLayout layoutPhone, FrameLayout toolBarLayout,
      BLImageView topBg) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.clLoginAgreement = clLoginAgreement;
    this.etCode = etCode;
    this.etCodeInvite = etCodeInvite;
    this.etPhone = etPhone;
    this.expressContainer = expressContainer;
    this.idGetCode = idGetCode;
    this.idLoginLogo = idLoginLogo;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params and no attaching.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false, LayoutInflater returns the layout's own root rather than parent, and bind
    // must see that root; parent still lends layout params when non-null.
    View root = inflater.inflate(LayoutRes.activity_login, parent, false);
    if (attachToParent) {
      // Adding the view here rather than in the inflate call keeps root pointing at the layout; if
      // attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Checks run in field order, so with both etPhone and topBg absent the message names
      // et_phone, and topBg is never looked up.
      id = IdRes.btn_login;
      BLTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = IdRes.cb_agreement;
      // The lookup's result type follows this variable, so whatever view carries this id must be a
      // TextView or the assignment throws ClassCastException.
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

      id = IdRes.et_code;
      BLEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = IdRes.et_code_invite;
      BLEditText etCodeInvite = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInvite == null) {
        break missingId;
      }

      id = IdRes.et_phone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = IdRes.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = IdRes.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = IdRes.id_login_logo;
      ImageView idLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogo == null) {
        break missingId;
      }

      id = IdRes.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = IdRes.layout_code;
      BLLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = IdRes.layout_phone;
      BLLinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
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

      // Every lookup has succeeded by now, but the cast still makes a root of another type fail
      // with ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgreement, checkBox,
          clLoginAgreement, etCode, etCodeInvite, etPhone, expressContainer, idGetCode, idLoginLogo,
          ivBack, layoutCode, layoutPhone, toolBarLayout, topBg);
    }
    // The label and this local share a name, which Java allows because labels have their own
    // namespace; id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
