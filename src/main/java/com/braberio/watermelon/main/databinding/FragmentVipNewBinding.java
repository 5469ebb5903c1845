/*
 * Binds the children of the fragment_vip_new layout, whose root is a NestedScrollView, into one
 * object with a final field for each required child. Both inflate overloads build the view tree
 * and then pass its root to bind. bind looks up each child by id in a fixed order, wraps the
 * header child in its own nested binding, and throws on the first child it cannot find. Callers
 * keep the instance and reach the scroll view through getRoot and the children through the public
 * fields.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVipNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutVipNewHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerViewVipGames;

  @NonNull
  public final TextView tvCurrentPoints;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvPointsPrivilege;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  private FragmentVipNewBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutVipNewHeaderBinding layoutHeader,
      @NonNull RecyclerView recyclerViewVipGames, @NonNull TextView tvCurrentPoints,
      @NonNull TextView tvPointsLabel, @NonNull TextView tvPointsPrivilege,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerViewVipGames = recyclerViewVipGames;
    this.tvCurrentPoints = tvCurrentPoints;
    this.tvPointsLabel = tvPointsLabel;
    this.tvPointsPrivilege = tvPointsPrivilege;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than parent.
    // parent still supplies layout params, and the root is added below only on request. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutResourceIds.fragment_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipNewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. Reaching the return means all eight lookups succeeded.
    missingId: {
      id = ViewIds.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header's nested binding is built before the remaining children are looked up.
      LayoutVipNewHeaderBinding binding_layoutHeader = LayoutVipNewHeaderBinding.bind(layoutHeader);

      id = ViewIds.recycler_view_vip_games;
      RecyclerView recyclerViewVipGames = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVipGames == null) {
        break missingId;
      }

      id = ViewIds.tv_current_points;
      TextView tvCurrentPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_points_label;
      TextView tvPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_points_privilege;
      TextView tvPointsPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsPrivilege == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentVipNewBinding((NestedScrollView) rootView, binding_layoutHeader,
          recyclerViewVipGames, tvCurrentPoints, tvPointsLabel, tvPointsPrivilege,
          tvRecommendTitle, tvTitle, viewStatusBar);
    }
    // This line runs only after a break. For example, if every child before tv_points_label is
    // found but that one is absent, id equals ViewIds.tv_points_label and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
