/*
 * Binds six child views of the dialog_app_download layout under a ConstraintLayout root, including
 * a ProgressBar and the text views beside it. inflate creates the tree and hands the root to bind,
 * which finds each view by its ViewIds constant in a fixed order. It constructs the binding only
 * when all six exist; the first missing view produces a NullPointerException naming it.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/** View binding for the dialog_app_download layout. */
public final class DialogAppDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id btn_close must be a BLTextView or a subclass of it, or bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BLTextView btnClose;

  @NonNull
  public final BLConstraintLayout clContent;

  /**
   * Held as a plain ProgressBar reference; its range and value are whatever the layout sets until
   * a caller changes them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private DialogAppDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnClose, @NonNull BLConstraintLayout clContent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvHint, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.progressBar = progressBar;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; when attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.dialog_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so whichever lookup returns null leaves its own id
      // behind; with btn_close and tv_title both absent, only btn_close is reported.
      id = ViewIds.btn_close;
      BLTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAppDownloadBinding((ConstraintLayout) rootView, btnClose, clContent,
          progressBar, tvHint, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
