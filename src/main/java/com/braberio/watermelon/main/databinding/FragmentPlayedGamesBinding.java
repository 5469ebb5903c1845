/*
 * Binds the fragment_played_games layout, whose root must be a ConstraintLayout, and exposes its
 * single required RecyclerView. inflate builds the tree from
 * LayoutResourceIds.fragment_played_games, optionally adds it to parent, and passes the root to
 * bind, which either returns a binding or throws naming the id it could not find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayedGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPlayedGames;

  private FragmentPlayedGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPlayedGames) {
    this.rootView = rootView;
    this.recyclerViewPlayedGames = recyclerViewPlayedGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.fragment_played_games, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayedGamesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported.
    int id;
    missingId: {
      id = ViewIds.recycler_view_played_games;
      RecyclerView recyclerViewPlayedGames = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayedGames == null) {
        break missingId;
      }

      // The root is cast only once the RecyclerView is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentPlayedGamesBinding((ConstraintLayout) rootView, recyclerViewPlayedGames);
    }
    // Reached only through the break, so id here is always recycler_view_played_games.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
