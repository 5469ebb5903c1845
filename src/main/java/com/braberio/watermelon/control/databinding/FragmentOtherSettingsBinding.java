package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the fragment_other_settings layout.
 */
public final class FragmentOtherSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowKeyboard;

  @NonNull
  public final Switch switchKeyboardIcon;

  private FragmentOtherSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowKeyboard, @NonNull Switch switchKeyboardIcon) {
    this.rootView = rootView;
    this.btnShowKeyboard = btnShowKeyboard;
    this.switchKeyboardIcon = switchKeyboardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_other_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.btn_show_keyboard;
      TextView btnShowKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnShowKeyboard == null) {
        break missingId;
      }

      id = IdResources.switch_keyboard_icon;
      Switch switchKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchKeyboardIcon == null) {
        break missingId;
      }

      return new FragmentOtherSettingsBinding((LinearLayout) rootView, btnShowKeyboard, switchKeyboardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
