/*
 * Binds the notice center layout to typed fields: a ConstraintLayout root with the notice list, a
 * toolbar with back and title views, and an empty-state text. inflate builds the root view from
 * the layout resource and hands it to bind. bind looks up the five children in turn and either
 * returns a complete holder or throws a NullPointerException naming the first id that was not
 * found.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoticeCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNotice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEmpty;

  private ActivityNoticeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewNotice, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerViewNotice = recyclerViewNotice;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind was given, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params here. Attaching waits for the flag
    // below, so inflate returns the root itself for bind.
    View root = inflater.inflate(LayoutResourceIds.activity_notice_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeCenterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.recycler_view_notice;
      RecyclerView recyclerViewNotice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotice == null) {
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

      // The empty-state text is looked up last; if only it is missing, the four earlier lookups
      // succeed and the exception message names this id.
      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityNoticeCenterBinding((ConstraintLayout) rootView, recyclerViewNotice,
          toolbar, toolbarBack, toolbarTitle, tvEmpty);
    }
    // Reached only by a break. id then holds the one lookup that failed, and getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
