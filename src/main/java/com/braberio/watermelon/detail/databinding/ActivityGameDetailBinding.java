/*
 * Binds the detail activity layout. inflate loads activity_game_detail and hands the root to bind,
 * which finds seventeen required child views by id and stores them in public final fields next to
 * the ConstraintLayout root. bind checks the ids in a fixed order inside a labeled block, and the
 * first one not found breaks out. The code after the block turns the id still held in id into a
 * resource name for a NullPointerException. Because the constructor is private, an instance exists
 * only when every view was found.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView back;

  public final BLLinearLayout btnFastPlay;

  public final BLTextView btnLogout;

  public final BLTextView btnReconnect;

  public final FrameLayout descContainer;

  public final FrameLayout expressContainer;

  public final ImageView ivGameIcon;

  public final ImageView ivPlayVipIcon;

  public final BLConstraintLayout layoutBottomControl;

  public final RecyclerView recyclerViewInput;

  public final RecyclerView recyclerViewTags;

  public final RelativeLayout rlIvGameIcon;

  public final FrameLayout toolBarLayout;

  public final TextView tvFastPlayText;

  public final TextView tvGameDesc;

  public final TextView tvGameName;

  public final TextView tvPriceHint;

  /**
   * Private, so bind is the single way to build an instance; every argument is a view that bind
   * has already checked for null.
   */
  private ActivityGameDetailBinding(ConstraintLayout rootView, AppCompatImageView back,
      BLLinearLayout btnFastPlay, BLTextView btnLogout, BLTextView btnReconnect,
      FrameLayout descContainer, FrameLayout expressContainer, ImageView ivGameIcon,
      ImageView ivPlayVipIcon, BLConstraintLayout layoutBottomControl,
      RecyclerView recyclerViewInput, RecyclerView recyclerViewTags, RelativeLayout rlIvGameIcon,
      FrameLayout toolBarLayout, TextView tvFastPlayText, TextView tvGameDesc, TextView tvGameName,
      TextView tvPriceHint) {
    this.rootView = rootView;
    this.back = back;
    this.btnFastPlay = btnFastPlay;
    this.btnLogout = btnLogout;
    this.btnReconnect = btnReconnect;
    this.descContainer = descContainer;
    this.expressContainer = expressContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivPlayVipIcon = ivPlayVipIcon;
    this.layoutBottomControl = layoutBottomControl;
    this.recyclerViewInput = recyclerViewInput;
    this.recyclerViewTags = recyclerViewTags;
    this.rlIvGameIcon = rlIvGameIcon;
    this.toolBarLayout = toolBarLayout;
    this.tvFastPlayText = tvFastPlayText;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvPriceHint = tvPriceHint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached, and with no parent its
   * layout_ parameters are not resolved against one.
   */
  public static ActivityGameDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with false and calling addView afterward lets
    // bind receive the layout root instead of the parent. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(GameDetailLayouts.activity_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root, not parent, whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; lookups run in field order, so the error names the
   * first absent view in that order.
   */
  public static ActivityGameDetailBinding bind(View rootView) {
    // Declared outside the labeled block so the error path after it still knows which lookup
    // failed.
    int id;
    missingId: {
      id = GameDetailIds.back;
      // findChildViewById is generic, so a view that has this id but is not an AppCompatImageView
      // throws ClassCastException here instead of breaking to the error path.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = GameDetailIds.btn_fast_play;
      BLLinearLayout btnFastPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnFastPlay == null) {
        break missingId;
      }

      id = GameDetailIds.btn_logout;
      BLTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = GameDetailIds.btn_reconnect;
      BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = GameDetailIds.desc_container;
      FrameLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = GameDetailIds.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = GameDetailIds.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = GameDetailIds.iv_play_vip_icon;
      ImageView ivPlayVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVipIcon == null) {
        break missingId;
      }

      id = GameDetailIds.layout_bottom_control;
      BLConstraintLayout layoutBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomControl == null) {
        break missingId;
      }

      id = GameDetailIds.recycler_view_input;
      RecyclerView recyclerViewInput = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInput == null) {
        break missingId;
      }

      id = GameDetailIds.recycler_view_tags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = GameDetailIds.rl_iv_game_icon;
      RelativeLayout rlIvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIvGameIcon == null) {
        break missingId;
      }

      id = GameDetailIds.tool_bar_layout;
      FrameLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = GameDetailIds.tv_fast_play_text;
      TextView tvFastPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvFastPlayText == null) {
        break missingId;
      }

      id = GameDetailIds.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = GameDetailIds.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = GameDetailIds.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new ActivityGameDetailBinding((ConstraintLayout) rootView, back, btnFastPlay,
          btnLogout, btnReconnect, descContainer, expressContainer, ivGameIcon, ivPlayVipIcon,
          layoutBottomControl, recyclerViewInput, recyclerViewTags, rlIvGameIcon, toolBarLayout,
          tvFastPlayText, tvGameDesc, tvGameName, tvPriceHint);
    }
    // Example: if back and btn_fast_play are found but btn_logout is not, the block breaks with id
    // equal to GameDetailIds.btn_logout. getResourceName then returns its package:id/btn_logout
    // style name for the message. An id that names no resource makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
