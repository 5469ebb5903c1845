/*
 * Maps a message notification item, rooted in a RelativeLayout, to eight child views: two
 * CardViews, an icon, and five text fields for titles, descriptions and a start time. bind walks
 * the children in a fixed order, storing each ID in a shared local before its lookup so that a
 * failure can name it, and builds the binding only after all eight are found. The inflate
 * overloads produce the view tree from the layout resource and then defer to bind, so both entry
 * points apply the same checks.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewMessage;

  @NonNull
  public final CardView cardViewTypeMessage;

  @NonNull
  public final ImageView ivMessageIcon;

  @NonNull
  public final TextView tvMessageDescription;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageTypeDescription;

  @NonNull
  public final TextView tvMessageTypeTitle;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each view argument is non-null.
   */
  private ItemMessageNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewMessage, @NonNull CardView cardViewTypeMessage,
      @NonNull ImageView ivMessageIcon, @NonNull TextView tvMessageDescription,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvMessageTypeDescription,
      @NonNull TextView tvMessageTypeTitle, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.cardViewTypeMessage = cardViewTypeMessage;
    this.ivMessageIcon = ivMessageIcon;
    this.tvMessageDescription = tvMessageDescription;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageTypeDescription = tvMessageTypeDescription;
    this.tvMessageTypeTitle = tvMessageTypeTitle;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageNotifyBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // Eight lookups run in sequence and the first null result breaks out, so later IDs are never
    // searched. If, say, tv_message_title is absent, the four lookups before it have run, the
    // three after it are skipped, and the message names tv_message_title.
    missingId: {
      id = ViewIds.card_view_message;
      // findChildViewById searches beneath the root rather than matching the root itself, and the
      // cast to CardView throws ClassCastException if a view of another type carries this ID.
      CardView cardViewMessage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMessage == null) {
        break missingId;
      }

      id = ViewIds.card_view_type_message;
      CardView cardViewTypeMessage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewTypeMessage == null) {
        break missingId;
      }

      id = ViewIds.iv_message_icon;
      ImageView ivMessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_message_description;
      TextView tvMessageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_message_title;
      TextView tvMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_message_type_description;
      TextView tvMessageTypeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTypeDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_message_type_title;
      TextView tvMessageTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTypeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ItemMessageNotifyBinding((RelativeLayout) rootView, cardViewMessage,
          cardViewTypeMessage, ivMessageIcon, tvMessageDescription, tvMessageTitle,
          tvMessageTypeDescription, tvMessageTypeTitle, tvStartTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which is what the
    // exception text shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.item_message_notify, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
