/*
 * Binds the dialog_purchase_duration layout, exposing thirteen child views under a
 * BLConstraintLayout root. These are two BLLinearLayout and two BLTextView controls, a banner
 * container with its icon and title, two more icons, a LinearLayout, a RecyclerView and two
 * further titles. inflate builds the tree and delegates to bind. bind fetches each child by id in
 * the same order the constructor takes them, and builds the holder only when all thirteen are
 * present. The first absent id ends the lookups and is reported in a NullPointerException, so a
 * holder is never partly filled.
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
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPurchaseDurationBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnAlipay;

  @NonNull
  public final BLTextView btnLearnMore;

  @NonNull
  public final BLTextView btnPurchase;

  @NonNull
  public final BLLinearLayout btnWechat;

  @NonNull
  public final BLConstraintLayout clBanner;

  @NonNull
  public final ImageView ivAlipayIcon;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final LinearLayout llPaymentMethods;

  @NonNull
  public final RecyclerView rvDurations;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which checks every argument first, is the only way to build an instance.
   * Argument order matches both the field order and the lookup order.
   */
  private DialogPurchaseDurationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout btnAlipay, @NonNull BLTextView btnLearnMore,
      @NonNull BLTextView btnPurchase, @NonNull BLLinearLayout btnWechat,
      @NonNull BLConstraintLayout clBanner, @NonNull ImageView ivAlipayIcon,
      @NonNull ImageView ivBannerIcon, @NonNull ImageView ivWechatIcon,
      @NonNull LinearLayout llPaymentMethods, @NonNull RecyclerView rvDurations,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnLearnMore = btnLearnMore;
    this.btnPurchase = btnPurchase;
    this.btnWechat = btnWechat;
    this.clBanner = clBanner;
    this.ivAlipayIcon = ivAlipayIcon;
    this.ivBannerIcon = ivBannerIcon;
    this.ivWechatIcon = ivWechatIcon;
    this.llPaymentMethods = llPaymentMethods;
    this.rvDurations = rvDurations;
    this.tvBannerTitle = tvBannerTitle;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does. It needs a non-null parent
    // whenever attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(LayoutResourceIds.dialog_purchase_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseDurationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.btn_alipay;
      // ViewBindings.findChildViewById searches below the root, never the root itself. A root that
      // is not a ViewGroup returns null here, and the exception names btn_alipay.
      BLLinearLayout btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = ViewIds.btn_learn_more;
      BLTextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = ViewIds.btn_purchase;
      BLTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = ViewIds.btn_wechat;
      BLLinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = ViewIds.cl_banner;
      BLConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = ViewIds.iv_alipay_icon;
      ImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_wechat_icon;
      // Checked eighth, after btn_wechat in fourth place, so if both are missing the message names
      // btn_wechat and this lookup never runs.
      ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_payment_methods;
      LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = ViewIds.rv_durations;
      // Only the RecyclerView itself is resolved; nothing here sets its adapter or layout manager.
      RecyclerView rvDurations = ViewBindings.findChildViewById(rootView, id);
      if (rvDurations == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast throws ClassCastException if the inflated root is
      // not a BLConstraintLayout.
      return new DialogPurchaseDurationBinding((BLConstraintLayout) rootView, btnAlipay,
          btnLearnMore, btnPurchase, btnWechat, clBanner, ivAlipayIcon, ivBannerIcon,
          ivWechatIcon, llPaymentMethods, rvDurations, tvBannerTitle, tvPaymentMethodTitle,
          tvTitle);
    }
    // id still holds whichever lookup broke out of the block, so getResourceName names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
