/*
 * Inflates the splash layout and resolves its child views into typed fields, failing fast when a
 * required view is absent. inflate builds the view tree without attaching it, optionally adds it
 * to the parent, and then hands it to bind. bind looks up each child by ID and constructs the
 * binding only when every one is found.
 */
package com.bravodex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravodex.android.ViewIds;
import com.bravodex.android.LayoutResources;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final BLTextView countdownView;

  public final ImageView ivName;

  public final ConstraintLayout root;

  public final FrameLayout splashContainer;

  private ActivitySplashBinding(ConstraintLayout rootView,
      BLTextView countdownView, ImageView ivName, ConstraintLayout root,
      FrameLayout splashContainer) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.ivName = ivName;
    this.root = root;
    this.splashContainer = splashContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the layout, and bind would
    // then cast the wrong view.
    View root = inflater.inflate(LayoutResources.activity_splash, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.countdown_view;
      BLTextView countdownView = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = ViewIds.ivName;
      ImageView ivName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      // The top-level view doubles as the root field, so the layout's root element must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.splash_container;
      FrameLayout splashContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, countdownView, ivName, root,
          splashContainer);
    }
    // For example, if ivName is absent, id still holds ViewIds.ivName, and that resource's name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
