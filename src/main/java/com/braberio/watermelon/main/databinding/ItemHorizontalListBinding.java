/*
 * Binds a layout whose root is itself a RecyclerView, so the binding's root and its one public
 * view are the same object. The inflate overloads inflate the layout resource and hand the result
 * to bind, which checks for null and casts without any child lookup.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemHorizontalListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHorizontalListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given root is not a RecyclerView; once it
    // succeeds, recyclerView and rootView refer to the same instance.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemHorizontalListBinding((RecyclerView) rootView, recyclerView);
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout parameters and makes the
    // inflater return the inflated view itself; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutResourceIds.item_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
