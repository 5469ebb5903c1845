/*
 * Binds the home fragment layout, a ConstraintLayout root, to twelve typed fields: four
 * ImageViews, a LinearLayout, a RelativeLayout, a nested ConstraintLayout, a TabLayout, two
 * TextViews, a ViewPager2 and a plain View. inflate creates the tree from
 * LayoutResourceIds.fragment_home and hands the root to bind, which can also take a tree that
 * already exists. bind looks the children up one at a time in the order the fields are declared,
 * keeping the current id in one local. It builds the instance only after all twelve are found, and
 * the first missing one aborts with an exception that names it.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout so callers get the concrete
   * root without casting.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivLogo;

  public final ImageView ivMenu;

  public final ImageView ivSearchIcon;

  public final ImageView ivTimeType;

  public final LinearLayout layoutSearch;

  public final RelativeLayout llTab;

  public final ConstraintLayout llTop;

  public final TabLayout tabLayout;

  public final TextView tvIdleBadge;

  public final TextView tvSearchHint;

  public final ViewPager2 viewPage;

  public final View viewTop;

  private FragmentHomeBinding(ConstraintLayout rootView, ImageView ivLogo,
      ImageView ivMenu, ImageView ivSearchIcon, ImageView ivTimeType,
      LinearLayout layoutSearch, RelativeLayout llTab,
      ConstraintLayout llTop, TabLayout tabLayout, TextView tvIdleBadge,
      TextView tvSearchHint, ViewPager2 viewPage, View viewTop) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivMenu = ivMenu;
    this.ivSearchIcon = ivSearchIcon;
    this.ivTimeType = ivTimeType;
    this.layoutSearch = layoutSearch;
    this.llTab = llTab;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvIdleBadge = tvIdleBadge;
    this.tvSearchHint = tvSearchHint;
    this.viewPage = viewPage;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root the parent's layout
    // params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(LayoutResourceIds.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // id always holds the view looked up last, so a failed lookup reports its own id.
    int id;
    missingId: {
      id = ViewIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // Example: if the layout lacks ivSearchIcon, the break below leaves id at
      // ViewIds.ivSearchIcon, so the message names that id, and ivTimeType and the later views are
      // never searched.
      id = ViewIds.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = ViewIds.ivTimeType;
      ImageView ivTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeType == null) {
        break missingId;
      }

      id = ViewIds.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      RelativeLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      // The type of each found view comes from its declared local, so a view under this id that is
      // not a TabLayout fails with ClassCastException instead of yielding null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tvIdleBadge;
      TextView tvIdleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleBadge == null) {
        break missingId;
      }

      id = ViewIds.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = ViewIds.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so no field of the binding is
      // null.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivLogo, ivMenu, ivSearchIcon,
          ivTimeType, layoutSearch, llTab, llTop, tabLayout, tvIdleBadge, tvSearchHint, viewPage,
          viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
