/*
 * Binds the item_welfare_section layout, a LinearLayout root holding a hint, a tag and a title
 * text view, to one holder. Both inflate overloads funnel into bind, which resolves the three
 * children by id in that order and only constructs the binding when all are present.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWelfareSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSectionHint;

  /**
   * Typed as BLTextView, so the view found under tv_section_tag must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  public final BLTextView tvSectionTag;

  public final TextView tvSectionTitle;

  private ItemWelfareSectionBinding(LinearLayout rootView, TextView tvSectionHint,
      BLTextView tvSectionTag, TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionHint = tvSectionHint;
    this.tvSectionTag = tvSectionTag;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWelfareSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWelfareSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is this layout's own
    // LinearLayout rather than the parent. Adding it is done only on request.
    View root = inflater.inflate(LayoutResourceIds.item_welfare_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWelfareSectionBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.tv_section_hint;
      TextView tvSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHint == null) {
        break missingId;
      }

      id = ViewIds.tv_section_tag;
      BLTextView tvSectionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTag == null) {
        break missingId;
      }

      id = ViewIds.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ItemWelfareSectionBinding((LinearLayout) rootView, tvSectionHint, tvSectionTag,
          tvSectionTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
