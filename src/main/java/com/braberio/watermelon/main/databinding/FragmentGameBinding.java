/*
 * Binds the game fragment layout, a ConstraintLayout root holding a RecyclerView and a plain View,
 * to typed fields. inflate creates the tree from LayoutResourceIds.fragment_game and passes its
 * root to bind. bind looks the two children up in order and returns an instance only if both
 * exist; otherwise it throws, naming the first id it failed to find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final View viewSpace;

  private FragmentGameBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, View viewSpace) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewSpace = viewSpace;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGameBinding bind(View rootView) {
    // id always holds the view looked up last, so a failed lookup reports its own id.
    int id;
    missingId: {
      // If both views are absent, only recycler_view is reported, because the break happens before
      // view_space is tried.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentGameBinding((ConstraintLayout) rootView, recyclerView, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
