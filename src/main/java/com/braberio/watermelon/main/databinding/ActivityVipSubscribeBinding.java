/*
 * Gives typed access to the views of the activity_vip_subscribe layout. inflate builds the view
 * tree and hands its root to bind, which looks up twenty-four child views by their ViewIds
 * constants and passes them, with the root, to the private constructor. bind is the only path to
 * that constructor and returns only after every lookup succeeds, so each public field of a
 * returned instance refers to a view found in the tree. A failed lookup ends binding with a
 * NullPointerException naming the first id not found, so callers never get a partly filled
 * binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding for the activity_vip_subscribe layout. */
public final class ActivityVipSubscribeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnAlipay;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BLLinearLayout btnWechat;

  @NonNull
  public final ConstraintLayout clMemberCard;

  @NonNull
  public final ConstraintLayout clOfferPill;

  @NonNull
  public final BLConstraintLayout clTop;

  /**
   * The view with id cv_avatar must be a CircleImageView or a subclass of it, or the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final ImageView ivAlipayIcon;

  @NonNull
  public final ImageView ivStarCrown;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final LinearLayout llPrivileges;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvMonthlyDesc;

  @NonNull
  public final TextView tvMonthlyTitle;

  @NonNull
  public final TextView tvOfferTag;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPrivilege1Title;

  @NonNull
  public final TextView tvPrivilegeTitle;

  @NonNull
  public final TextView tvRecurring;

  @NonNull
  public final TextView tvTrialOfferDesc;

  @NonNull
  public final TextView tvTrialOfferTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after checking every argument for null; each reference is stored without
   * further checks.
   */
  private ActivityVipSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout btnAlipay, @NonNull ImageView btnBack,
      @NonNull BLLinearLayout btnWechat, @NonNull ConstraintLayout clMemberCard,
      @NonNull ConstraintLayout clOfferPill, @NonNull BLConstraintLayout clTop,
      @NonNull CircleImageView cvAvatar, @NonNull ImageView ivAlipayIcon,
      @NonNull ImageView ivStarCrown, @NonNull ImageView ivWechatIcon,
      @NonNull LinearLayout llPaymentMethods, @NonNull LinearLayout llPrivileges,
      @NonNull TextView tvAgreement, @NonNull TextView tvMonthlyDesc,
      @NonNull TextView tvMonthlyTitle, @NonNull TextView tvOfferTag,
      @NonNull TextView tvPaymentMethodTitle, @NonNull TextView tvPrivilege1Title,
      @NonNull TextView tvPrivilegeTitle, @NonNull TextView tvRecurring,
      @NonNull TextView tvTrialOfferDesc, @NonNull TextView tvTrialOfferTitle,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnBack = btnBack;
    this.btnWechat = btnWechat;
    this.clMemberCard = clMemberCard;
    this.clOfferPill = clOfferPill;
    this.clTop = clTop;
    this.cvAvatar = cvAvatar;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivStarCrown = ivStarCrown;
    this.ivWechatIcon = ivWechatIcon;
    this.llPaymentMethods = llPaymentMethods;
    this.llPrivileges = llPrivileges;
    this.tvAgreement = tvAgreement;
    this.tvMonthlyDesc = tvMonthlyDesc;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvOfferTag = tvOfferTag;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPrivilege1Title = tvPrivilege1Title;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
    this.tvRecurring = tvRecurring;
    this.tvTrialOfferDesc = tvTrialOfferDesc;
    this.tvTrialOfferTitle = tvTrialOfferTitle;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the top view typed as ConstraintLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout attributes into LayoutParams; the
   * container the caller later adds it to decides them.
   */
  @NonNull
  public static ActivityVipSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout's own root rather than
    // the parent; the parent is still passed so the root gets LayoutParams suited to it.
    View root = inflater.inflate(LayoutResourceIds.activity_vip_subscribe, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root stays added to the parent.
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVipSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each search, so after a break it holds exactly the lookup that failed.
    missingId: {
      id = ViewIds.btn_alipay;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast to the variable's type, so a view with the right id but another class
      // throws ClassCastException here instead of yielding null.
      BLLinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      // Example: if btn_alipay is found but btn_back is not, id stays at ViewIds.btn_back, none of
      // the later twenty-two lookups run, and the message names btn_back.
      id = ViewIds.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_wechat;
      BLLinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = ViewIds.cl_member_card;
      ConstraintLayout clMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (clMemberCard == null) {
        break missingId;
      }

      id = ViewIds.cl_offer_pill;
      ConstraintLayout clOfferPill = ViewBindings.findChildViewById(rootView, id);
      if (clOfferPill == null) {
        break missingId;
      }

      id = ViewIds.clTop;
      BLConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_alipay_icon;
      ImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_star_crown;
      ImageView ivStarCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivStarCrown == null) {
        break missingId;
      }

      id = ViewIds.iv_wechat_icon;
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_payment_methods;
      LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = ViewIds.ll_privileges;
      LinearLayout llPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (llPrivileges == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ViewIds.tv_monthly_desc;
      TextView tvMonthlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_monthly_title;
      TextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_offer_tag;
      TextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTag == null) {
        break missingId;
      }

      id = ViewIds.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_1_title;
      TextView tvPrivilege1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege1Title == null) {
        break missingId;
      }

      id = ViewIds.tv_privilege_title;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_recurring;
      TextView tvRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurring == null) {
        break missingId;
      }

      id = ViewIds.tv_trial_offer_desc;
      TextView tvTrialOfferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialOfferDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_trial_offer_title;
      TextView tvTrialOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialOfferTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = ViewIds.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the cast of rootView is the last
      // check made before the instance is built.
      return new ActivityVipSubscribeBinding((ConstraintLayout) rootView, btnAlipay, btnBack,
          btnWechat, clMemberCard, clOfferPill, clTop, cvAvatar, ivAlipayIcon, ivStarCrown,
          ivWechatIcon, llPaymentMethods, llPrivileges, tvAgreement, tvMonthlyDesc, tvMonthlyTitle,
          tvOfferTag, tvPaymentMethodTitle, tvPrivilege1Title, tvPrivilegeTitle, tvRecurring,
          tvTrialOfferDesc, tvTrialOfferTitle, tvUserId, tvUserName);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // if the id is not a known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
