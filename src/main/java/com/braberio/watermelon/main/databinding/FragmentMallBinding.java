/*
 * Binds the mall fragment layout, a ConstraintLayout root holding one LinearLayout, to a typed
 * field. inflate creates the tree from LayoutResourceIds.fragment_mall and hands the root to bind,
 * which also works on a tree inflated elsewhere. bind returns an instance only when the container
 * is found; otherwise it throws, naming its id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout webViewContainer;

  private FragmentMallBinding(ConstraintLayout rootView,
      LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root,
    // and the separate addView attaches it only on request.
    View root = inflater.inflate(LayoutResourceIds.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMallBinding bind(View rootView) {
    // id always holds the view looked up last, so a failed lookup reports its own id.
    int id;
    missingId: {
      id = ViewIds.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded, so webViewContainer is non-null in every returned
      // binding.
      return new FragmentMallBinding((ConstraintLayout) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
