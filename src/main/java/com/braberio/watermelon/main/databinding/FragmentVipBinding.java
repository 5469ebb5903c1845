/*
 * Binds the fragment_vip layout, whose root must be a LinearLayout, and exposes its RecyclerView
 * and an uncast view under view_status_bar. inflate builds the tree from
 * LayoutResourceIds.fragment_vip, optionally adds it to parent, then passes the root to bind. bind
 * finds both children in order and throws naming the first absent id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVipGames;

  /**
   * Held as plain View and stored without a cast, so any view class under view_status_bar binds.
   */
  @NonNull
  public final View viewStatusBar;

  private FragmentVipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewVipGames, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.recyclerViewVipGames = recyclerViewVipGames;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.fragment_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = ViewIds.recycler_view_vip_games;
      RecyclerView recyclerViewVipGames = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVipGames == null) {
        break missingId;
      }

      // Looked up only after the RecyclerView is found. If both views are absent, the message
      // names recycler_view_vip_games.
      id = ViewIds.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails here with
      // ClassCastException, after both children have been found.
      return new FragmentVipBinding((LinearLayout) rootView, recyclerViewVipGames, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
