/*
 * Binds the dialog_retention_agreement layout: a LinearLayout root holding two Buttons and a
 * TextView. inflate feeds bind, which checks agreement_agree, agreement_body and
 * agreement_disagree in that order. It throws with the resource name of the first absent id, so a
 * returned binding always holds all three views.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutRes;

public final class DialogRetentionAgreementBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button agreementAgree;

  public final TextView agreementBody;

  public final Button agreementDisagree;

  /**
   * agreementAgree and agreementDisagree share the Button type. Swapping these two arguments would
   * compile yet wire each field to the other button.
   */
  private DialogRetentionAgreementBinding(LinearLayout rootView, Button agreementAgree,
      TextView agreementBody, Button agreementDisagree) {
    this.rootView = rootView;
    this.agreementAgree = agreementAgree;
    this.agreementBody = agreementBody;
    this.agreementDisagree = agreementDisagree;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRetentionAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRetentionAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that root is the layout's top view and not the parent; a true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutRes.dialog_retention_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRetentionAgreementBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = IdRes.agreement_agree;
      // A view with this id that is not a Button fails with ClassCastException on this assignment,
      // before the null check is reached.
      Button agreementAgree = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgree == null) {
        break missingId;
      }

      id = IdRes.agreement_body;
      TextView agreementBody = ViewBindings.findChildViewById(rootView, id);
      if (agreementBody == null) {
        break missingId;
      }

      id = IdRes.agreement_disagree;
      Button agreementDisagree = ViewBindings.findChildViewById(rootView, id);
      if (agreementDisagree == null) {
        break missingId;
      }

      return new DialogRetentionAgreementBinding((LinearLayout) rootView, agreementAgree,
          agreementBody, agreementDisagree);
    }
    // If agreement_agree is found but agreement_body is not, id holds IdRes.agreement_body here
    // and agreement_disagree is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
