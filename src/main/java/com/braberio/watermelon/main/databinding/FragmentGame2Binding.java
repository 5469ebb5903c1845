/*
 * Binds the second game fragment layout, a FrameLayout root with one RecyclerView, to a typed
 * field. inflate builds the view tree from LayoutResourceIds.fragment_game2 and passes its root to
 * bind, which also works on a tree that already exists. bind returns an instance only when the
 * list is found; otherwise it throws, naming that id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGame2Binding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerViewMain;

  private FragmentGame2Binding(FrameLayout rootView,
      RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGame2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGame2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.fragment_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGame2Binding bind(View rootView) {
    // id always holds the view looked up last, so a failed lookup reports its own id.
    int id;
    // A break out of this block is the only way to reach the throw below, since a found view
    // returns from inside it.
    missingId: {
      id = ViewIds.recycler_view_main;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      return new FragmentGame2Binding((FrameLayout) rootView, recyclerViewMain);
    }
    // With a single lookup, id here is always ViewIds.recycler_view_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
