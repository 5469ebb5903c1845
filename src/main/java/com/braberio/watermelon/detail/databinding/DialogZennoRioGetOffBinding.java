/*
 * Binds the get-off dialog layout, dialog_cloud_game_get_off, whose root must be a
 * BLConstraintLayout. inflate loads the layout without attaching it, optionally adds it to parent,
 * and passes the root to bind. bind finds five required children in a fixed order: two CardView
 * buttons, an image, a message TextView and a Space. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogZennoRioGetOffBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  /**
   * Filled from the btn_disconnect_cloud_game id, the first one bind checks.
   */
  public final CardView btnDisconnectZennoRio;

  public final CardView btnReconnectZennoRio;

  public final ImageView ivDialogImg;

  /**
   * Typed TextView; bind assigns the iv_dialog_message view to it.
   */
  public final TextView ivDialogMessage;

  public final Space space;

  private DialogZennoRioGetOffBinding(BLConstraintLayout rootView,
      CardView btnDisconnectZennoRio, CardView btnReconnectZennoRio, ImageView ivDialogImg,
      TextView ivDialogMessage, Space space) {
    this.rootView = rootView;
    this.btnDisconnectZennoRio = btnDisconnectZennoRio;
    this.btnReconnectZennoRio = btnReconnectZennoRio;
    this.ivDialogImg = ivDialogImg;
    this.ivDialogMessage = ivDialogMessage;
    this.space = space;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogZennoRioGetOffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogZennoRioGetOffBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(GameDetailLayouts.dialog_cloud_game_get_off, parent, false);
    // With attachToParent true, parent must not be null; the root is still what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogZennoRioGetOffBinding bind(View rootView) {
    int id;
    missingId: {
      id = GameDetailIds.btn_disconnect_cloud_game;
      // A view with this id that is not a CardView throws ClassCastException here rather than
      // taking the error path.
      CardView btnDisconnectZennoRio = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectZennoRio == null) {
        break missingId;
      }

      id = GameDetailIds.btn_reconnect_cloud_game;
      CardView btnReconnectZennoRio = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnectZennoRio == null) {
        break missingId;
      }

      id = GameDetailIds.iv_dialog_img;
      ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImg == null) {
        break missingId;
      }

      id = GameDetailIds.iv_dialog_message;
      TextView ivDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMessage == null) {
        break missingId;
      }

      id = GameDetailIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Example: on a layout whose root is a plain ConstraintLayout, all five lookups can pass and
      // this cast still throws ClassCastException.
      return new DialogZennoRioGetOffBinding((BLConstraintLayout) rootView,
          btnDisconnectZennoRio, btnReconnectZennoRio, ivDialogImg, ivDialogMessage, space);
    }
    // id still holds the failed lookup, for example GameDetailIds.space when only the Space is
    // absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
