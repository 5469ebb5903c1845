/*
 * Gives typed access to the thirteen child views of the activity_consumption_details layout, so
 * callers reach them through fields instead of repeated id lookups. Either inflate overload builds
 * the tree from that layout and hands it to bind, or a caller passes an existing tree straight to
 * bind. Bind finds each child by id and throws at the first one absent. Only when all are present
 * does it call the private constructor, so every instance holds a complete set of views.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 时长消费明细界面的 View Binding
 */
public final class ActivityConsumptionDetailsBinding implements ViewBinding {
    /**
     * Top of the bound tree. It is kept private and exposed only through getRoot, which returns
     * this same instance on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and set once in the constructor, so they keep pointing at the
     * views found during bind even if the hierarchy changes later.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnHelp;

    @NonNull
    public final BLConstraintLayout clRemainingTime;

    @NonNull
    public final ImageView ivTimeIcon;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TextView tvDataLabel;

    @NonNull
    public final TextView tvDataPeriod;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvRemainingLabel;

    @NonNull
    public final TextView tvRemainingUnit;

    @NonNull
    public final TextView tvRemainingValue;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTodayAddedTime;

    /**
     * Private, so bind is the only way to create an instance. It just stores the references it
     * receives and checks none of them itself.
     */
    private ActivityConsumptionDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnHelp,
            @NonNull BLConstraintLayout clRemainingTime,
            @NonNull ImageView ivTimeIcon,
            @NonNull RecyclerView rvHistory,
            @NonNull TextView tvDataLabel,
            @NonNull TextView tvDataPeriod,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvRemainingLabel,
            @NonNull TextView tvRemainingUnit,
            @NonNull TextView tvRemainingValue,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTodayAddedTime) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHelp = btnHelp;
        this.clRemainingTime = clRemainingTime;
        this.ivTimeIcon = ivTimeIcon;
        this.rvHistory = rvHistory;
        this.tvDataLabel = tvDataLabel;
        this.tvDataPeriod = tvDataPeriod;
        this.tvEmpty = tvEmpty;
        this.tvRemainingLabel = tvRemainingLabel;
        this.tvRemainingUnit = tvRemainingUnit;
        this.tvRemainingValue = tvRemainingValue;
        this.tvTitle = tvTitle;
        this.tvTodayAddedTime = tvTodayAddedTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The root gets no layout params from a parent and is not
     * attached anywhere until a caller adds it.
     */
    @NonNull
    public static ActivityConsumptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
     * then called on it.
     */
    @NonNull
    public static ActivityConsumptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the view yet. The return value is then the layout's own top view rather than the
        // parent.
        View root = inflater.inflate(LayoutResourceIds.activity_consumption_details, parent, false);
        // Attaching here, after inflation, instead of through the inflater keeps root pointing at
        // the layout's own top view, which is what bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from the matching layout. The root must itself be a
     * ConstraintLayout, or the cast at construction fails with ClassCastException.
     */
    @NonNull
    public static ActivityConsumptionDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the first child
        // that could not be found.
        int id;
        // Each lookup breaks out of this labeled block on null, and falling out of the block
        // reaches the throw. Success returns from inside the block.
        missingId: {
            // 返回按钮
            id = ViewIds.btn_back;
            // A view with this id but of another type makes the cast throw ClassCastException
            // rather than being reported as missing.
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // 帮助按钮
            id = ViewIds.btn_help;
            ImageView btnHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            // 剩余时长区域
            id = ViewIds.cl_remaining_time;
            BLConstraintLayout clRemainingTime = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRemainingTime == null) {
                break missingId;
            }

            id = ViewIds.iv_time_icon;
            ImageView ivTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTimeIcon == null) {
                break missingId;
            }

            id = ViewIds.rv_history;
            RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = ViewIds.tv_data_label;
            TextView tvDataLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDataLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_data_period;
            TextView tvDataPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDataPeriod == null) {
                break missingId;
            }

            id = ViewIds.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = ViewIds.tv_remaining_label;
            TextView tvRemainingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_remaining_unit;
            TextView tvRemainingUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingUnit == null) {
                break missingId;
            }

            id = ViewIds.tv_remaining_value;
            TextView tvRemainingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingValue == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_today_added_time;
            TextView tvTodayAddedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTodayAddedTime == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned views, found in the same
            // alphabetical order as the fields.
            return new ActivityConsumptionDetailsBinding((ConstraintLayout) rootView, btnBack, btnHelp, clRemainingTime,
                    ivTimeIcon, rvHistory, tvDataLabel, tvDataPeriod, tvEmpty, tvRemainingLabel, tvRemainingUnit,
                    tvRemainingValue, tvTitle, tvTodayAddedTime);
        }
        // Example: if btn_back is found but btn_help is not, id still equals ViewIds.btn_help, and
        // the message ends with that id's full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
