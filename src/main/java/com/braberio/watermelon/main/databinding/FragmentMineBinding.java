/*
 * Wraps an already-inflated fragment_mine view tree and gives typed, non-null access to forty of
 * its child views plus the root. Control runs from either inflate overload into bind. inflate
 * builds the tree from LayoutResourceIds.fragment_mine, optionally adds it to a parent, then
 * passes its root to bind. bind looks up every child by its ViewIds constant in a fixed order, and
 * either builds the binding through the private constructor or throws on the first id it cannot
 * find, so a constructed instance never holds a null view. Instances share no state; each holds
 * only the views of one tree.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is final and set once in the constructor, so a binding
 * stays tied to the tree it was bound to. To use a re-inflated layout, call inflate or bind again
 * and use the new instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the incoming view
   * to NestedScrollView, so the layout's top-level element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLConstraintLayout btnBuyPoints;

  @NonNull
  public final BLTextView btnEnterInvite;

  @NonNull
  public final BLTextView btnEnterWelfare;

  @NonNull
  public final BLTextView btnWatchAds;

  /**
   * Declared as plain View because bind stores this lookup without a cast, so any view class under
   * button_pay is accepted. Callers that need subclass methods must cast it themselves.
   */
  @NonNull
  public final View buttonPay;

  @NonNull
  public final ConstraintLayout clContinueToPlay;

  @NonNull
  public final BLTextView clFeedback;

  @NonNull
  public final BLConstraintLayout clInviteCode;

  @NonNull
  public final BLConstraintLayout clPoints;

  @NonNull
  public final BLConstraintLayout clWatchAds;

  @NonNull
  public final BLConstraintLayout clWelfareCenter;

  /**
   * bind casts the found view to CircleImageView, so the view under iv_avatar must be that class
   * or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSystemMessage;

  @NonNull
  public final ImageView ivVipIconSmall;

  /**
   * Like buttonPay, held as plain View with no cast in bind, so changing the element type under
   * ll_my_assets does not break binding.
   */
  @NonNull
  public final View llMyAssets;

  @NonNull
  public final LinearLayout llViewDetails;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerViewNewPlay;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final TextView tvAdsDesc;

  @NonNull
  public final TextView tvAdsTitle;

  @NonNull
  public final TextView tvContinuePlayTitle;

  @NonNull
  public final TextView tvDayCard;

  @NonNull
  public final TextView tvDynamicAvailableTime;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvPointsExpire;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvPointsUnit;

  @NonNull
  public final TextView tvPointsVal;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvWelfareDesc;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final BLView viewBadge;

  /**
   * Private, so bind is the only path that creates an instance. It copies the references unchanged
   * and does no checks of its own, relying on bind having rejected every null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull BLConstraintLayout btnBuyPoints, @NonNull BLTextView btnEnterInvite,
      @NonNull BLTextView btnEnterWelfare, @NonNull BLTextView btnWatchAds,
      @NonNull View buttonPay, @NonNull ConstraintLayout clContinueToPlay,
      @NonNull BLTextView clFeedback, @NonNull BLConstraintLayout clInviteCode,
      @NonNull BLConstraintLayout clPoints, @NonNull BLConstraintLayout clWatchAds,
      @NonNull BLConstraintLayout clWelfareCenter, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSystemMessage, @NonNull ImageView ivVipIconSmall,
      @NonNull View llMyAssets, @NonNull LinearLayout llViewDetails,
      @NonNull RecyclerView recyclerViewNewPlay, @NonNull LinearLayout toolBar,
      @NonNull TextView tvAdsDesc, @NonNull TextView tvAdsTitle,
      @NonNull TextView tvContinuePlayTitle, @NonNull TextView tvDayCard,
      @NonNull TextView tvDynamicAvailableTime, @NonNull TextView tvInviteDesc,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvPointsExpire,
      @NonNull TextView tvPointsLabel, @NonNull TextView tvPointsUnit,
      @NonNull TextView tvPointsVal, @NonNull TextView tvRemainingTime,
      @NonNull TextView tvUserId, @NonNull TextView tvUserNickname, @NonNull TextView tvUserPhone,
      @NonNull TextView tvWelfareDesc, @NonNull TextView tvWelfareTitle,
      @NonNull BLView viewBadge) {
    this.rootView = rootView;
    this.btnBuyPoints = btnBuyPoints;
    this.btnEnterInvite = btnEnterInvite;
    this.btnEnterWelfare = btnEnterWelfare;
    this.btnWatchAds = btnWatchAds;
    this.buttonPay = buttonPay;
    this.clContinueToPlay = clContinueToPlay;
    this.clFeedback = clFeedback;
    this.clInviteCode = clInviteCode;
    this.clPoints = clPoints;
    this.clWatchAds = clWatchAds;
    this.clWelfareCenter = clWelfareCenter;
    this.ivAvatar = ivAvatar;
    this.ivCustomerService = ivCustomerService;
    this.ivLanguage = ivLanguage;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSettings = ivSettings;
    this.ivSystemMessage = ivSystemMessage;
    this.ivVipIconSmall = ivVipIconSmall;
    this.llMyAssets = llMyAssets;
    this.llViewDetails = llViewDetails;
    this.recyclerViewNewPlay = recyclerViewNewPlay;
    this.toolBar = toolBar;
    this.tvAdsDesc = tvAdsDesc;
    this.tvAdsTitle = tvAdsTitle;
    this.tvContinuePlayTitle = tvContinuePlayTitle;
    this.tvDayCard = tvDayCard;
    this.tvDynamicAvailableTime = tvDynamicAvailableTime;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteTitle = tvInviteTitle;
    this.tvPointsExpire = tvPointsExpire;
    this.tvPointsLabel = tvPointsLabel;
    this.tvPointsUnit = tvPointsUnit;
    this.tvPointsVal = tvPointsVal;
    this.tvRemainingTime = tvRemainingTime;
    this.tvUserId = tvUserId;
    this.tvUserNickname = tvUserNickname;
    this.tvUserPhone = tvUserPhone;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewBadge = viewBadge;
  }

  /**
   * Satisfies ViewBinding by returning the root narrowed to NestedScrollView, so callers get the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the tree is inflated without parent layout params and left detached, so
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly with no null check.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which is what
    // bind needs, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(LayoutResourceIds.fragment_mine, parent, false);
    if (attachToParent) {
      // Adding after inflation attaches the tree the same way as inflating with attach set to
      // true, but leaves root referring to the new view instead of the parent.
      parent.addView(root);
    }
    // Even when attached, binding runs on the inflated root only, so lookups never reach sibling
    // views already in parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id. The first lookup that finds nothing skips the
   * rest and raises NullPointerException naming that id; a child of the wrong class raises
   * ClassCastException at its cast. Example: if btn_buy_points is present but btn_enter_invite is
   * absent, id holds ViewIds.btn_enter_invite when the block is left, and the message names that
   * resource even if later views are also missing.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labelled block used as a single exit for all failures. break jumps past the return to the
    // error path, and the success path returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // Assigning id before each lookup is what keeps the error message accurate. A lookup placed
      // above its assignment would report the previous view's id.
      id = ViewIds.btn_buy_points;
      // findChildViewById searches the children of rootView and returns null when no view carries
      // this id, which is why each result is tested before the next lookup.
      BLConstraintLayout btnBuyPoints = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPoints == null) {
        break missingId;
      }

      id = ViewIds.btn_enter_invite;
      BLTextView btnEnterInvite = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEnterInvite == null) {
        break missingId;
      }

      id = ViewIds.btn_enter_welfare;
      BLTextView btnEnterWelfare = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEnterWelfare == null) {
        break missingId;
      }

      id = ViewIds.btn_watch_ads;
      BLTextView btnWatchAds = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      id = ViewIds.button_pay;
      // No cast here, so this lookup can fail only on absence, not on type.
      View buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = ViewIds.cl_continue_to_play;
      ConstraintLayout clContinueToPlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContinueToPlay == null) {
        break missingId;
      }

      id = ViewIds.cl_feedback;
      BLTextView clFeedback = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = ViewIds.cl_invite_code;
      BLConstraintLayout clInviteCode = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInviteCode == null) {
        break missingId;
      }

      id = ViewIds.cl_points;
      BLConstraintLayout clPoints = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPoints == null) {
        break missingId;
      }

      id = ViewIds.cl_watch_ads;
      BLConstraintLayout clWatchAds = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatchAds == null) {
        break missingId;
      }

      id = ViewIds.cl_welfare_center;
      BLConstraintLayout clWelfareCenter = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWelfareCenter == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_customer_service;
      ImageView ivCustomerService = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = ViewIds.iv_language;
      ImageView ivLanguage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = ViewIds.iv_play_icon;
      ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = ViewIds.iv_system_message;
      ImageView ivSystemMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMessage == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_icon_small;
      ImageView ivVipIconSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIconSmall == null) {
        break missingId;
      }

      id = ViewIds.ll_my_assets;
      View llMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (llMyAssets == null) {
        break missingId;
      }

      id = ViewIds.ll_view_details;
      LinearLayout llViewDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViewDetails == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_new_play;
      RecyclerView recyclerViewNewPlay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewPlay == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      LinearLayout toolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.tv_ads_desc;
      TextView tvAdsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdsDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_ads_title;
      TextView tvAdsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdsTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_continue_play_title;
      TextView tvContinuePlayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlayTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_day_card;
      TextView tvDayCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayCard == null) {
        break missingId;
      }

      id = ViewIds.tv_dynamic_available_time;
      TextView tvDynamicAvailableTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicAvailableTime == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_desc;
      TextView tvInviteDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_title;
      TextView tvInviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_points_expire;
      TextView tvPointsExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExpire == null) {
        break missingId;
      }

      id = ViewIds.tv_points_label;
      TextView tvPointsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_points_unit;
      TextView tvPointsUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_points_val;
      TextView tvPointsVal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPointsVal == null) {
        break missingId;
      }

      id = ViewIds.tv_remaining_time;
      TextView tvRemainingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = ViewIds.tv_user_id;
      TextView tvUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = ViewIds.tv_user_nickname;
      TextView tvUserNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_user_phone;
      TextView tvUserPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_welfare_desc;
      TextView tvWelfareDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_welfare_title;
      TextView tvWelfareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all forty views were found.
      id = ViewIds.view_badge;
      BLView viewBadge = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces here as
      // ClassCastException rather than as a missing-view error.
      return new FragmentMineBinding((NestedScrollView) rootView, btnBuyPoints, btnEnterInvite,
          btnEnterWelfare, btnWatchAds, buttonPay, clContinueToPlay, clFeedback, clInviteCode,
          clPoints, clWatchAds, clWelfareCenter, ivAvatar, ivCustomerService, ivLanguage, ivPlayIcon,
          ivSettings, ivSystemMessage, ivVipIconSmall, llMyAssets, llViewDetails, recyclerViewNewPlay,
          toolBar, tvAdsDesc, tvAdsTitle, tvContinuePlayTitle, tvDayCard, tvDynamicAvailableTime,
          tvInviteDesc, tvInviteTitle, tvPointsExpire, tvPointsLabel, tvPointsUnit, tvPointsVal,
          tvRemainingTime, tvUserId, tvUserNickname, tvUserPhone, tvWelfareDesc, tvWelfareTitle,
          viewBadge);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which keeps the message readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null contract of the fields: no binding is
    // created with any required view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
