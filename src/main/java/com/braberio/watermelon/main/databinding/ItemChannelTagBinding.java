/*
 * Binds a removable tag row from the item_channel_tag layout: an inner LinearLayout, a
 * channel-name text and a close text, under a LinearLayout root. Both inflate overloads delegate
 * to bind. bind resolves layout_tag, tv_channel_name and tv_close in that order and throws on the
 * first one that is absent.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChannelTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClose;

  private ItemChannelTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTag, @NonNull TextView tvChannelName,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.layoutTag = layoutTag;
    this.tvChannelName = tvChannelName;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that this call returns it, and it is added to parent
    // afterwards only when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(LayoutResourceIds.item_channel_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTagBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the remaining lookups, and id keeps the value that failed. For example, if
    // tv_channel_name is absent, tv_close is never searched.
    missingId: {
      id = ViewIds.layout_tag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = ViewIds.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = ViewIds.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemChannelTagBinding((LinearLayout) rootView, layoutTag, tvChannelName, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
