/*
 * Binds the item_welfare_task layout, a ConstraintLayout with a task button, icon, title, subtitle
 * and description, to a holder. bind resolves the children by id and throws a NullPointerException
 * naming the first one missing. clTaskRoot is not looked up but taken from the root itself.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWelfareTaskBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnTaskView;

  /**
   * Holds the same object as rootView and getRoot, so changes made through either reference affect
   * the whole item.
   */
  public final ConstraintLayout clTaskRoot;

  public final TextView tvTaskDesc;

  public final BLTextView tvTaskIcon;

  public final TextView tvTaskSubtitle;

  public final TextView tvTaskTitle;

  private ItemWelfareTaskBinding(ConstraintLayout rootView, TextView btnTaskView,
      ConstraintLayout clTaskRoot, TextView tvTaskDesc, BLTextView tvTaskIcon,
      TextView tvTaskSubtitle, TextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnTaskView = btnTaskView;
    this.clTaskRoot = clTaskRoot;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskIcon = tvTaskIcon;
    this.tvTaskSubtitle = tvTaskSubtitle;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemWelfareTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWelfareTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned. A true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(LayoutResourceIds.item_welfare_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWelfareTaskBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup stores its id before searching, so the error path names the view whose search
    // failed.
    missingId: {
      id = ViewIds.btn_task_view;
      TextView btnTaskView = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskView == null) {
        break missingId;
      }

      // The root is reused here without a lookup or null check, and id is not changed, so this
      // step can never be the one reported missing. It throws ClassCastException if the root is
      // another type.
      ConstraintLayout clTaskRoot = (ConstraintLayout) rootView;

      id = ViewIds.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_task_icon;
      BLTextView tvTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_task_subtitle;
      TextView tvTaskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemWelfareTaskBinding((ConstraintLayout) rootView, btnTaskView, clTaskRoot,
          tvTaskDesc, tvTaskIcon, tvTaskSubtitle, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
