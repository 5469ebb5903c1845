/*
 * Binds the VIP-only dialog layout to typed fields. inflate turns the layout resource into a view
 * tree, can add it to a parent, and then hands the root to bind. bind looks up each required child
 * by id and only then builds the instance. Once built, every public field holds a non-null view,
 * so callers read the views directly without more lookups. bind can also be used alone on a tree
 * inflated elsewhere, provided its root is a ConstraintLayout.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVipOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout btnVip;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvTitle;

  private DialogVipOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout btnVip, @NonNull BLConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipIcon, @NonNull TextView tvBtnText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivVipIcon = ivVipIcon;
    this.tvBtnText = tvBtnText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout params are not resolved against any container, and
   * the view is returned detached.
   */
  public static DialogVipOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVipOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand makes the result the layout's own root.
    // With true, LayoutInflater would return the parent, and bind would search and cast the wrong
    // view. Passing attachToParent as true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(GameDetailLayouts.dialog_vip_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVipOnlyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order: btn_vip, cl_content, iv_close, iv_vip_icon, tv_btn_text,
    // tv_title. Each id is stored before its search, so a break leaves id pointing at the failed
    // view. Only reaching the end of the block returns a binding.
    missingId: {
      id = GameDetailIds.btn_vip;
      BLConstraintLayout btnVip = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = GameDetailIds.cl_content;
      BLConstraintLayout clContent = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = GameDetailIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = GameDetailIds.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = GameDetailIds.tv_btn_text;
      TextView tvBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = GameDetailIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind gets a tree with
      // another root type. The child casts above likewise assume each id refers to the view type
      // named here.
      return new DialogVipOnlyBinding((ConstraintLayout) rootView, btnVip, clContent, ivClose,
          ivVipIcon, tvBtnText, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
