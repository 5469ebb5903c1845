package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

/**
 * Binding for the fragment_screen_settings layout.
 */
public final class FragmentScreenSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView definitionModeList;

  private FragmentScreenSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView definitionModeList) {
    this.rootView = rootView;
    this.definitionModeList = definitionModeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.definition_mode_list;
      RecyclerView definitionModeList = ViewBindings.findChildViewById(rootView, id);
      if (definitionModeList == null) {
        break missingId;
      }

      return new FragmentScreenSettingsBinding((LinearLayout) rootView, definitionModeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
