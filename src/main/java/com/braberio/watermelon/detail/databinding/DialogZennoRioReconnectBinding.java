/*
 * Binds the reconnect dialog layout, dialog_cloud_game_reconnect, with a BLConstraintLayout root.
 * It follows the same inflate-then-bind flow as the get-off dialog binding and shares three ids
 * with it: iv_dialog_img, iv_dialog_message and space. It requires six children: two CardView
 * buttons, a close ImageView, the dialog image, a message TextView and a Space. The first child
 * not found ends the lookups with a NullPointerException naming its id.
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

public final class DialogZennoRioReconnectBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  public final CardView btnBackReconnect;

  public final CardView btnSwitch;

  /**
   * Bound from iv_dialog_close; the get-off dialog binding has no field for this id.
   */
  public final ImageView ivDialogClose;

  public final ImageView ivDialogImg;

  public final TextView ivDialogMessage;

  public final Space space;

  private DialogZennoRioReconnectBinding(BLConstraintLayout rootView, CardView btnBackReconnect,
      CardView btnSwitch, ImageView ivDialogClose, ImageView ivDialogImg, TextView ivDialogMessage,
      Space space) {
    this.rootView = rootView;
    this.btnBackReconnect = btnBackReconnect;
    this.btnSwitch = btnSwitch;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogImg = ivDialogImg;
    this.ivDialogMessage = ivDialogMessage;
    this.space = space;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogZennoRioReconnectBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static DialogZennoRioReconnectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach false; the manual addView below keeps bind working on the layout
    // root.
    View root = inflater.inflate(GameDetailLayouts.dialog_cloud_game_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnBackReconnect, btnSwitch, ivDialogClose, ivDialogImg, ivDialogMessage, space; a
   * layout with none of these fails on btn_back_reconnect.
   */
  public static DialogZennoRioReconnectBinding bind(View rootView) {
    int id;
    missingId: {
      id = GameDetailIds.btn_back_reconnect;
      CardView btnBackReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnBackReconnect == null) {
        break missingId;
      }

      id = GameDetailIds.btn_switch;
      CardView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = GameDetailIds.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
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

      // The cast requires a BLConstraintLayout root even after all six lookups succeed.
      return new DialogZennoRioReconnectBinding((BLConstraintLayout) rootView, btnBackReconnect,
          btnSwitch, ivDialogClose, ivDialogImg, ivDialogMessage, space);
    }
    // Reached only through break missingId, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
