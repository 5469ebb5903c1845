package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the activity_more_keys_config layout: the close button and the gamepad and keyboard layout grids.
 */
public final class ActivityMoreKeysConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView gamepadConfigList;

  @NonNull
  public final RecyclerView keyboardConfigList;

  private ActivityMoreKeysConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView gamepadConfigList, @NonNull RecyclerView keyboardConfigList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.gamepadConfigList = gamepadConfigList;
    this.keyboardConfigList = keyboardConfigList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreKeysConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.activity_more_keys_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreKeysConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = IdResources.gamepad_config_list;
      RecyclerView gamepadConfigList = ViewBindings.findChildViewById(rootView, id);
      if (gamepadConfigList == null) {
        break missingId;
      }
      id = IdResources.keyboard_config_list;
      RecyclerView keyboardConfigList = ViewBindings.findChildViewById(rootView, id);
      if (keyboardConfigList == null) {
        break missingId;
      }
      return new ActivityMoreKeysConfigBinding((LinearLayout) rootView, btnClose, gamepadConfigList,
          keyboardConfigList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
