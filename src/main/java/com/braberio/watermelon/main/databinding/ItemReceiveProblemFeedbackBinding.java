/*
 * Wraps an inflated item_receive_problem_feedback layout, keeping its ConstraintLayout root and
 * two TextViews so callers can reach them without repeating lookups. Both inflate overloads end in
 * bind. bind resolves each child by id and either builds the binding or throws, naming the first
 * id it could not find. Every field is final and set once in the private constructor, so a binding
 * stays tied to the view tree it was built from.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemReceiveProblemFeedbackBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final TextView dateTime;
    @NonNull
    public final TextView receiveProblemFeedback;

    private ItemReceiveProblemFeedbackBinding(@NonNull
    ConstraintLayout rootView, @NonNull
    TextView dateTime, @NonNull
    TextView receiveProblemFeedback) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.receiveProblemFeedback = receiveProblemFeedback;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReceiveProblemFeedbackBinding inflate(@NonNull
    LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReceiveProblemFeedbackBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the returned view is the layout root
        // itself; with attach set to true the inflater would return the parent instead. When
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(LayoutResourceIds.item_receive_problem_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReceiveProblemFeedbackBinding bind(@NonNull
    View rootView) {
        // id always holds the id being checked, so after a break it names the missing view. For
        // example, if date_time resolves but receive_problem_feedback does not, the message
        // reports receive_problem_feedback.
        int id;
        missingId: {
            id = ViewIds.date_time;
            TextView dateTime = ViewBindings.findChildViewById(rootView, id);
            if (dateTime == null) {
                break missingId;
            }

            id = ViewIds.receive_problem_feedback;
            TextView receiveProblemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (receiveProblemFeedback == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // makes bind throw ClassCastException.
            return new ItemReceiveProblemFeedbackBinding((ConstraintLayout) rootView, dateTime,
                    receiveProblemFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
