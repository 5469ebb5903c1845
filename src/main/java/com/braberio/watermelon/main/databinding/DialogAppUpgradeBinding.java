/*
 * Wraps the dialog_app_upgrade layout in a typed holder whose public fields give direct access to
 * six child views under one ConstraintLayout root. Both inflate overloads build the view tree and
 * hand it to bind, and bind can also be called on a tree built elsewhere. Every path ends in the
 * private constructor. Because bind throws on the first required view it cannot find, a returned
 * instance always has all six fields set.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSkip;

  @NonNull
  public final BLTextView btnUpdateNow;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAppUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnSkip,
      @NonNull BLTextView btnUpdateNow, @NonNull BLConstraintLayout clContent,
      @NonNull ScrollView svContent, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUpdateNow = btnUpdateNow;
    this.clContent = clContent;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets default layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. The parent only supplies
    // layout params, and the addView below does the attaching, so a true flag with a null parent
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(LayoutResourceIds.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = ViewIds.btn_skip;
      BLTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = ViewIds.btn_update_now;
      BLTextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogAppUpgradeBinding((ConstraintLayout) rootView, btnSkip, btnUpdateNow,
          clContent, svContent, tvContent, tvTitle);
    }
    // id still holds the lookup that failed. With btn_skip and btn_update_now found but cl_content
    // absent, it equals ViewIds.cl_content, and that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
