/*
 * Binds the activity_phone_login layout to sixteen typed public fields: two EditText inputs, their
 * labels and lines, buttons, agreement views and a LinearLayout hint group. Both inflate overloads
 * end in bind, which walks the ids in a fixed order and stops at the first that is absent,
 * throwing with that id's resource name. Otherwise it builds the binding in one step through the
 * private constructor. Callers therefore get either a complete binding or an exception, never a
 * partly filled one.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BLTextView btnLogin;

  public final TextView btnOneKeyLogin;

  public final TextView cbAgreement;

  public final ImageView checkBox;

  public final ConstraintLayout clLoginAgreement;

  /**
   * Typed as EditText, so callers can read and change the entered text without a cast.
   */
  public final EditText etCode;

  public final EditText etPhone;

  public final TextView idGetCode;

  /**
   * lineCode and linePhone are plain View, so the lookup accepts any view with that id, and only
   * View methods are available on them.
   */
  public final View lineCode;

  public final View linePhone;

  public final TextView retentionHintAction;

  public final TextView retentionHintText;

  public final LinearLayout retentionOnekeyHint;

  public final TextView tvCodeLabel;

  public final TextView tvPhoneLabel;

  public final TextView tvTitle;

  /**
   * Arguments are positional, and several share a type, such as etCode and etPhone or the many
   * TextViews. Swapping two of them would still compile yet wire a field to the wrong view, so the
   * order must match the field being set.
   */
  private ActivityPhoneLoginBinding(ConstraintLayout rootView, BLTextView btnLogin,
      TextView btnOneKeyLogin, TextView cbAgreement, ImageView checkBox,
      ConstraintLayout clLoginAgreement, EditText etCode, EditText etPhone, TextView idGetCode,
      View lineCode, View linePhone, TextView retentionHintAction, TextView retentionHintText,
      LinearLayout retentionOnekeyHint, TextView tvCodeLabel, TextView tvPhoneLabel,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.clLoginAgreement = clLoginAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.idGetCode = idGetCode;
    this.lineCode = lineCode;
    this.linePhone = linePhone;
    this.retentionHintAction = retentionHintAction;
    this.retentionHintText = retentionHintText;
    this.retentionOnekeyHint = retentionOnekeyHint;
    this.tvCodeLabel = tvCodeLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment; the root's layout params
   * from the file are not applied.
   */
  public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so that root is the layout's own top view rather than the parent. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutRes.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneLoginBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run top to bottom, and id is updated before each one. If both et_code and tv_title
    // are absent, id holds et_code when the block exits, so only that view is reported. A new view
    // needs a lookup here, a constructor parameter and a field.
    missingId: {
      id = IdRes.btn_login;
      // Each lookup is typed by its variable. A view with the right id but an incompatible class
      // fails with ClassCastException on the assignment, not with the missing-view exception
      // below.
      BLTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = IdRes.btn_one_key_login;
      TextView btnOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneKeyLogin == null) {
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

      id = IdRes.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = IdRes.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = IdRes.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = IdRes.line_code;
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
        break missingId;
      }

      id = IdRes.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = IdRes.retention_hint_action;
      TextView retentionHintAction = ViewBindings.findChildViewById(rootView, id);
      if (retentionHintAction == null) {
        break missingId;
      }

      id = IdRes.retention_hint_text;
      TextView retentionHintText = ViewBindings.findChildViewById(rootView, id);
      if (retentionHintText == null) {
        break missingId;
      }

      id = IdRes.retention_onekey_hint;
      LinearLayout retentionOnekeyHint = ViewBindings.findChildViewById(rootView, id);
      if (retentionOnekeyHint == null) {
        break missingId;
      }

      id = IdRes.tv_code_label;
      TextView tvCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = IdRes.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other top view type fails here with
      // ClassCastException.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, btnLogin, btnOneKeyLogin,
          cbAgreement, checkBox, clLoginAgreement, etCode, etPhone, idGetCode, lineCode, linePhone,
          retentionHintAction, retentionHintText, retentionOnekeyHint, tvCodeLabel, tvPhoneLabel,
          tvTitle);
    }
    // getResourceName gives the full name of the missing id, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
