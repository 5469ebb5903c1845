/*
 * Gives typed access to the dialog_authentication layout: a background ImageView, a content
 * TextView, two CardViews and a Space, all held under a BLConstraintLayout root. inflate turns the
 * layout into views and passes the result to bind. bind finds each child by id in a fixed order
 * and either builds the holder from all five or throws for the first one absent. Instances exist
 * only through bind, so no field is ever null.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAuthenticationBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView dialogAuthenticationBgIv;

  @NonNull
  public final TextView dialogAuthenticationContentTv;

  @NonNull
  public final CardView dialogAuthenticationLeftCd;

  @NonNull
  public final CardView dialogAuthenticationRightCd;

  @NonNull
  public final Space space;

  private DialogAuthenticationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView dialogAuthenticationBgIv,
      @NonNull TextView dialogAuthenticationContentTv,
      @NonNull CardView dialogAuthenticationLeftCd,
      @NonNull CardView dialogAuthenticationRightCd, @NonNull Space space) {
    this.rootView = rootView;
    this.dialogAuthenticationBgIv = dialogAuthenticationBgIv;
    this.dialogAuthenticationContentTv = dialogAuthenticationContentTv;
    this.dialogAuthenticationLeftCd = dialogAuthenticationLeftCd;
    this.dialogAuthenticationRightCd = dialogAuthenticationRightCd;
    this.space = space;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The explicit addView
    // below does the attaching, and with attachToParent true it throws a NullPointerException if
    // parent is null.
    View root = inflater.inflate(LayoutResourceIds.dialog_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.dialog_authentication_bg_iv;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. A root that is not a ViewGroup therefore fails at this first lookup, and the
      // exception names dialog_authentication_bg_iv.
      ImageView dialogAuthenticationBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationBgIv == null) {
        break missingId;
      }

      id = ViewIds.dialog_authentication_content_tv;
      TextView dialogAuthenticationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationContentTv == null) {
        break missingId;
      }

      id = ViewIds.dialog_authentication_left_cd;
      CardView dialogAuthenticationLeftCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationLeftCd == null) {
        break missingId;
      }

      id = ViewIds.dialog_authentication_right_cd;
      CardView dialogAuthenticationRightCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationRightCd == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if the inflated root is some
      // other layout class.
      return new DialogAuthenticationBinding((BLConstraintLayout) rootView,
          dialogAuthenticationBgIv, dialogAuthenticationContentTv, dialogAuthenticationLeftCd,
          dialogAuthenticationRightCd, space);
    }
    // getResourceName turns the failed numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
