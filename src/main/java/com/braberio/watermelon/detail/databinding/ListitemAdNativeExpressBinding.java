/*
 * Binds the native express list item: a RelativeLayout root holding one FrameLayout child. inflate
 * creates the view detached, can add it to the given parent, and passes the root to bind. bind
 * resolves the child by id and throws a NullPointerException naming the resource when it is
 * absent. After that, the container is available as a non-null field.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListitemAdNativeExpressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout by the cast in bind, so it is a container that other views can be added
   * to.
   */
  @NonNull
  public final FrameLayout ivListitemExpress;

  private ListitemAdNativeExpressBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ivListitemExpress) {
    this.rootView = rootView;
    this.ivListitemExpress = ivListitemExpress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GameDetailLayouts.listitem_ad_native_express, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemAdNativeExpressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = GameDetailIds.iv_listitem_express;
      FrameLayout ivListitemExpress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivListitemExpress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ListitemAdNativeExpressBinding((RelativeLayout) rootView, ivListitemExpress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
