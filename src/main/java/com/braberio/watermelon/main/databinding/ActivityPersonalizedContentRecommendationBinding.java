/*
 * Binds the personalized content recommendation layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to typed fields for a checkbox switch and a toolbar with back and title views.
 * Both inflate overloads inflate the layout and route the root through bind. bind finds the four
 * children by id and throws naming the first one absent, so no holder is built with a null field.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalizedContentRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox personalizedSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPersonalizedContentRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox personalizedSwitch, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.personalizedSwitch = personalizedSwitch;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.activity_personalized_content_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedContentRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.personalized_switch;
      // The checkbox is looked up first. The generic result type is taken from the declared
      // variable, so a view of the wrong type fails here with a ClassCastException rather than
      // coming back as null.
      AppCompatCheckBox personalizedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalizedSwitch == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the root to be of that type; a root of any other type
      // fails here after all lookups pass.
      return new ActivityPersonalizedContentRecommendationBinding((LinearLayout) rootView,
          personalizedSwitch, toolbar, toolbarBack, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
