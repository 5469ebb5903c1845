package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the fragment_operation_settings_for_cloud_game layout.
 */
public final class FragmentOperationSettingsForZennoRioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView equipmentOperationModeList;

  @NonNull
  public final RecyclerView gameOperationModeList;

  @NonNull
  public final Switch hideKeyboardSwitch;

  @NonNull
  public final SeekBar mouseSensitivityAdjust;

  @NonNull
  public final TextView mouseSensitivityPercentage;

  @NonNull
  public final Switch vibrationSwitch;

  private FragmentOperationSettingsForZennoRioBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView equipmentOperationModeList, @NonNull RecyclerView gameOperationModeList, @NonNull Switch hideKeyboardSwitch, @NonNull SeekBar mouseSensitivityAdjust, @NonNull TextView mouseSensitivityPercentage, @NonNull Switch vibrationSwitch) {
    this.rootView = rootView;
    this.equipmentOperationModeList = equipmentOperationModeList;
    this.gameOperationModeList = gameOperationModeList;
    this.hideKeyboardSwitch = hideKeyboardSwitch;
    this.mouseSensitivityAdjust = mouseSensitivityAdjust;
    this.mouseSensitivityPercentage = mouseSensitivityPercentage;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationSettingsForZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationSettingsForZennoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_operation_settings_for_cloud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationSettingsForZennoRioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.equipment_operation_mode_list;
      RecyclerView equipmentOperationModeList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentOperationModeList == null) {
        break missingId;
      }

      id = IdResources.game_operation_mode_list;
      RecyclerView gameOperationModeList = ViewBindings.findChildViewById(rootView, id);
      if (gameOperationModeList == null) {
        break missingId;
      }

      id = IdResources.hide_keyboard_switch;
      Switch hideKeyboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardSwitch == null) {
        break missingId;
      }

      id = IdResources.mouse_sensitivity_adjust;
      SeekBar mouseSensitivityAdjust = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityAdjust == null) {
        break missingId;
      }

      id = IdResources.mouse_sensitivity_percentage;
      TextView mouseSensitivityPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mouseSensitivityPercentage == null) {
        break missingId;
      }

      id = IdResources.vibration_switch;
      Switch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      return new FragmentOperationSettingsForZennoRioBinding((LinearLayout) rootView, equipmentOperationModeList, gameOperationModeList, hideKeyboardSwitch, mouseSensitivityAdjust, mouseSensitivityPercentage, vibrationSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
