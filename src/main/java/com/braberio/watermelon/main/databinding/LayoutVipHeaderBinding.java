/*
 * Binds the layout_vip_header layout, a LinearLayout root, to a holder with nine child views: two
 * ConstraintLayout sections, two image views and five text views. Inflating builds the tree and
 * passes the root to bind, which resolves all nine by id in alphabetical field order and only then
 * constructs the binding, so no field of a returned instance is null. A missing id stops the
 * search at once and is named in a NullPointerException.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVipHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout type rather than
   * plain View.
   */
  private final LinearLayout rootView;

  public final TextView btnSubscribe;

  /**
   * Looked up by id beneath the root, so this is a nested section, not the root LinearLayout.
   */
  public final ConstraintLayout clMembersHeader;

  public final ConstraintLayout clUserCard;

  public final ShapeableImageView ivAvatar;

  public final ImageView ivMembersArrow;

  public final TextView tvBenefitGameTime;

  public final TextView tvMembersTitle;

  public final TextView tvSubscribeHint;

  public final TextView tvUserName;

  private LayoutVipHeaderBinding(LinearLayout rootView, TextView btnSubscribe,
      ConstraintLayout clMembersHeader, ConstraintLayout clUserCard, ShapeableImageView ivAvatar,
      ImageView ivMembersArrow, TextView tvBenefitGameTime, TextView tvMembersTitle,
      TextView tvSubscribeHint, TextView tvUserName) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.clMembersHeader = clMembersHeader;
    this.clUserCard = clUserCard;
    this.ivAvatar = ivAvatar;
    this.ivMembersArrow = ivMembersArrow;
    this.tvBenefitGameTime = tvBenefitGameTime;
    this.tvMembersTitle = tvMembersTitle;
    this.tvSubscribeHint = tvSubscribeHint;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutVipHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVipHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. The view is added to it afterwards
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutResourceIds.layout_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVipHeaderBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are absent only the earliest,
      // starting with btn_subscribe, appears in the exception.
      id = ViewIds.btn_subscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = ViewIds.cl_members_header;
      ConstraintLayout clMembersHeader = ViewBindings.findChildViewById(rootView, id);
      if (clMembersHeader == null) {
        break missingId;
      }

      id = ViewIds.cl_user_card;
      ConstraintLayout clUserCard = ViewBindings.findChildViewById(rootView, id);
      if (clUserCard == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_members_arrow;
      ImageView ivMembersArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMembersArrow == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_game_time;
      TextView tvBenefitGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitGameTime == null) {
        break missingId;
      }

      id = ViewIds.tv_members_title;
      TextView tvMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_subscribe_hint;
      TextView tvSubscribeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeHint == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; every child was checked non-null above, so the
      // constructor receives no nulls.
      return new LayoutVipHeaderBinding((LinearLayout) rootView, btnSubscribe, clMembersHeader, clUserCard, ivAvatar, ivMembersArrow, tvBenefitGameTime, tvMembersTitle, tvSubscribeHint, tvUserName);
    }
    // getResourceName yields the qualified name in the form package:id/name, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
