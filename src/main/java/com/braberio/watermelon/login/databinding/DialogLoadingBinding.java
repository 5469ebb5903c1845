/*
 * Binds the dialog_loading layout, a LinearLayout root with one required TextView, tv_progress.
 * inflate hands the inflated view to bind. bind returns the binding only if tv_progress is found
 * beneath the root, and otherwise throws naming that id.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class DialogLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvProgress;

  private DialogLoadingBinding(LinearLayout rootView, TextView tvProgress) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that bind receives the layout's own root; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(LayoutRes.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = IdRes.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast assumes the dialog's top view is a LinearLayout; another type fails with
      // ClassCastException.
      return new DialogLoadingBinding((LinearLayout) rootView, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
