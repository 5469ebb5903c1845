/*
 * Maps the dialog_authentication_result layout to a holder exposing a CardView, an ImageView, a
 * TextView and a Space under a BLConstraintLayout root. The inflate overloads create the tree and
 * delegate to bind. bind resolves the four children in order and builds the holder only if every
 * one is present; otherwise it throws, naming the first absent id.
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

public final class DialogAuthenticationResultBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final CardView dialogAuthenticationResultCd;

  @NonNull
  public final ImageView dialogAuthenticationResultIv;

  @NonNull
  public final TextView dialogAuthenticationResultTv;

  @NonNull
  public final Space space;

  private DialogAuthenticationResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CardView dialogAuthenticationResultCd,
      @NonNull ImageView dialogAuthenticationResultIv,
      @NonNull TextView dialogAuthenticationResultTv, @NonNull Space space) {
    this.rootView = rootView;
    this.dialogAuthenticationResultCd = dialogAuthenticationResultCd;
    this.dialogAuthenticationResultIv = dialogAuthenticationResultIv;
    this.dialogAuthenticationResultTv = dialogAuthenticationResultTv;
    this.space = space;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutResourceIds.dialog_authentication_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationResultBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.dialog_authentication_result_cd;
      CardView dialogAuthenticationResultCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultCd == null) {
        break missingId;
      }

      id = ViewIds.dialog_authentication_result_iv;
      ImageView dialogAuthenticationResultIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultIv == null) {
        break missingId;
      }

      id = ViewIds.dialog_authentication_result_tv;
      TextView dialogAuthenticationResultTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultTv == null) {
        break missingId;
      }

      id = ViewIds.space;
      // ViewIds.space is the same constant the authentication dialog binding looks up, so both
      // layouts must give their Space that one id for bind to succeed.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root of another type throws ClassCastException after
      // all four lookups have already run.
      return new DialogAuthenticationResultBinding((BLConstraintLayout) rootView,
          dialogAuthenticationResultCd, dialogAuthenticationResultIv, dialogAuthenticationResultTv,
          space);
    }
    // If the card and image are found but dialog_authentication_result_tv is not, id was last set
    // to that view's id. The message names it, and space is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
