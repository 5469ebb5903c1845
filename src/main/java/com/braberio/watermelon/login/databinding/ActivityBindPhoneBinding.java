/*
 * Binds this layout so that its twelve required child views, from the two buttons and two input
 * fields to the toolbar and title, become public final fields next to the root. Callers get an
 * instance from inflate or bind. inflate only builds the view tree and forwards it to bind, which
 * looks up every id in a fixed order and calls the private constructor only after all twelve are
 * found. The first id that finds nothing stops the search, and its resource name goes into a
 * NullPointerException.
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

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ActivityBindPhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BLTextView btnBind;

  public final BLTextView btnSkip;

  public final BLEditText etCode;

  public final BLEditText etPhone;

  public final TextView idGetCode;

  public final ImageView ivBack;

  public final BLLinearLayout layoutCode;

  public final BLLinearLayout layoutPhone;

  public final Space spaceTitle;

  public final FrameLayout toolBarLayout;

  public final BLImageView topBg;

  public final TextView tvTitle;

  private ActivityBindPhoneBinding(ConstraintLayout rootView,
      BLTextView btnBind, BLTextView btnSkip, BLEditText etCode,
      BLEditText etPhone, TextView idGetCode, ImageView ivBack,
      BLLinearLayout layoutCode, BLLinearLayout layoutPhone,
      Space spaceTitle, FrameLayout toolBarLayout, BLImageView topBg,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSkip = btnSkip;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.idGetCode = idGetCode;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.spaceTitle = spaceTitle;
    this.toolBarLayout = toolBarLayout;
    this.topBg = topBg;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate: a null parent and no attaching, so the root gets no parent
   * layout params.
   */
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return this layout's root rather than
    // parent, and bind must receive that root; parent, when non-null, still supplies layout
    // params.
    View root = inflater.inflate(LayoutRes.activity_bind_phone, parent, false);
    if (attachToParent) {
      // Attaching by hand leaves root pointing at the layout; attachToParent true with a null
      // parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindPhoneBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one; with both et_code and tv_title gone, the message carries et_code's resource
      // name.
      id = IdRes.btn_bind;
      // The lookup's return type follows the variable it is assigned to, so a view found under
      // this id but of another class throws ClassCastException instead of yielding null.
      BLTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = IdRes.btn_skip;
      BLTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = IdRes.et_code;
      BLEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = IdRes.et_phone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = IdRes.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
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

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even with every child found, a root other than a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnBind, btnSkip, etCode,
          etPhone, idGetCode, ivBack, layoutCode, layoutPhone, spaceTitle, toolBarLayout, topBg,
          tvTitle);
    }
    // Java keeps labels and variables in separate namespaces, so this local can share the block
    // label's name; id still holds the value set just before the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
