/*
 * Builds a typed holder for the insufficient-balance lock layout, exposing its buttons, images,
 * texts and spacer as final fields. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or call bind directly on a view tree that already
 * exists. bind looks up every child by resource id and never builds a partial holder: the first
 * absent view stops the search and raises an exception naming its id. The root itself is kept as a
 * ConstraintLayout and is also exposed as insufficientBalanceLockView.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;
import com.noober.background.view.BLTextView;

public final class ViewInsufficientBalanceLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnGetOff;

  @NonNull
  public final BLTextView btnPay;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCenter;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout insufficientBalanceLockView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final Space spaceTag;

  @NonNull
  public final TextView textViewCenterCountDown;

  @NonNull
  public final TextView textViewCenterMessage;

  @NonNull
  public final TextView tvLockTitle;

  private ViewInsufficientBalanceLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnGetOff, @NonNull BLTextView btnPay,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewCenter,
      @NonNull ConstraintLayout insufficientBalanceLockView, @NonNull ImageView ivLock,
      @NonNull Space spaceTag, @NonNull TextView textViewCenterCountDown,
      @NonNull TextView textViewCenterMessage, @NonNull TextView tvLockTitle) {
    this.rootView = rootView;
    this.btnGetOff = btnGetOff;
    this.btnPay = btnPay;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCenter = imageViewCenter;
    this.insufficientBalanceLockView = insufficientBalanceLockView;
    this.ivLock = ivLock;
    this.spaceTag = spaceTag;
    this.textViewCenterCountDown = textViewCenterCountDown;
    this.textViewCenterMessage = textViewCenterMessage;
    this.tvLockTitle = tvLockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. If attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(LayoutResources.view_insufficient_balance_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsufficientBalanceLockBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call, leaving
    // id set to the view that was missing. For example, if btn_pay is absent, the search stops at
    // the second lookup and the message names that resource.
    missingId: {
      id = IdResources.btn_get_off;
      BLTextView btnGetOff = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOff == null) {
        break missingId;
      }

      id = IdResources.btn_pay;
      BLTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = IdResources.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = IdResources.image_view_center;
      ImageView imageViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenter == null) {
        break missingId;
      }

      // No lookup is needed here because this field is the root itself. The cast requires the
      // layout root to be a ConstraintLayout and otherwise throws ClassCastException.
      ConstraintLayout insufficientBalanceLockView = (ConstraintLayout) rootView;

      id = IdResources.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = IdResources.space_tag;
      Space spaceTag = ViewBindings.findChildViewById(rootView, id);
      if (spaceTag == null) {
        break missingId;
      }

      id = IdResources.text_view_center_count_down;
      TextView textViewCenterCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCenterCountDown == null) {
        break missingId;
      }

      id = IdResources.text_view_center_message;
      TextView textViewCenterMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCenterMessage == null) {
        break missingId;
      }

      id = IdResources.tv_lock_title;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      return new ViewInsufficientBalanceLockBinding((ConstraintLayout) rootView, btnGetOff, btnPay,
          imageViewBackground, imageViewCenter, insufficientBalanceLockView, ivLock, spaceTag,
          textViewCenterCountDown, textViewCenterMessage, tvLockTitle);
    }
    // Reached only through a break, so id is the first id not found among rootView's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
