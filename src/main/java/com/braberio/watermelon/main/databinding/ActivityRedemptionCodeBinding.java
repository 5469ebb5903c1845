/*
 * Binds the redemption code layout to typed fields: a ConstraintLayout root with a CardView submit
 * control, an EditText for the code, a FrameLayout, and a toolbar whose back view is an ImageView
 * and whose title is a TextView. inflate creates the root from the layout resource and passes it
 * to bind. bind looks up all six children in order and returns a holder only when every one is
 * found, otherwise throwing with the first missing id's name.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRedemptionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final EditText editRedemptionCode;

  @NonNull
  public final FrameLayout layoutInputRedemptionCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the toolbar back fields typed FrameLayout in the other bindings here, this one is an
   * ImageView, so code shared across these screens must not assume one type for it.
   */
  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityRedemptionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnSubmit, @NonNull EditText editRedemptionCode,
      @NonNull FrameLayout layoutInputRedemptionCode, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editRedemptionCode = editRedemptionCode;
    this.layoutInputRedemptionCode = layoutInputRedemptionCode;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root receives its layout params. With attach off,
    // inflate returns the root itself, and the flag below then adds it, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutResourceIds.activity_redemption_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.btn_submit;
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The input field and the FrameLayout are separate lookups, so either one can be the view
      // reported missing.
      id = ViewIds.edit_redemption_code;
      EditText editRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (editRedemptionCode == null) {
        break missingId;
      }

      id = ViewIds.layout_input_redemption_code;
      FrameLayout layoutInputRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRedemptionCode == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityRedemptionCodeBinding((ConstraintLayout) rootView, btnSubmit,
          editRedemptionCode, layoutInputRedemptionCode, toolbar, toolbarBack, toolbarTitle);
    }
    // Reached only via a break. If the toolbar is absent, the first three lookups passed, id is
    // ViewIds.toolbar, and the back and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
