/*
 * Gives typed access to the views of the layout activity_channel_manage, whose root is a
 * FrameLayout. inflate builds that layout and hands its root to bind. bind finds eleven required
 * views under the root in a fixed order and returns a binding only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id. rootLayout is never searched for
 * because it is the root itself, so the binding holds the same FrameLayout twice: privately for
 * getRoot and as a public field.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, and all fields are final, so each binding stays tied to one
 * inflated tree.
 */
public final class ActivityChannelManageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final LinearLayout panelContent;

    /**
     * The same object as rootView, since bind fills both from one cast; changes made through
     * either field reach the same view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView rvMyChannels;

    @NonNull
    public final RecyclerView rvOtherChannels;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvMyChannelsLabel;

    @NonNull
    public final TextView tvOtherChannelsLabel;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a plain View, so bind does no cast and accepts any view class under view_overlay.
     */
    @NonNull
    public final View viewOverlay;

    /**
     * Does no checking; every argument comes from bind after its lookups succeed.
     */
    private ActivityChannelManageBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout layoutActions, @NonNull LinearLayout panelContent,
            @NonNull FrameLayout rootLayout, @NonNull RecyclerView rvMyChannels,
            @NonNull RecyclerView rvOtherChannels, @NonNull TextView tvDone, @NonNull TextView tvEdit,
            @NonNull TextView tvMyChannelsLabel, @NonNull TextView tvOtherChannelsLabel,
            @NonNull TextView tvReset, @NonNull TextView tvTitle, @NonNull View viewOverlay) {
        this.rootView = rootView;
        this.layoutActions = layoutActions;
        this.panelContent = panelContent;
        this.rootLayout = rootLayout;
        this.rvMyChannels = rvMyChannels;
        this.rvOtherChannels = rvOtherChannels;
        this.tvDone = tvDone;
        this.tvEdit = tvEdit;
        this.tvMyChannelsLabel = tvMyChannelsLabel;
        this.tvOtherChannelsLabel = tvOtherChannelsLabel;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
        this.viewOverlay = viewOverlay;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated layout, not parent, comes back and becomes
        // the binding's root; parent only supplies layout parameters.
        View root = inflater.inflate(LayoutResourceIds.activity_channel_manage, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelManageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // Example: if rv_other_channels is missing, id still holds ViewIds.rv_other_channels at
        // the break, and the message names that resource.
        missingId: {
            id = ViewIds.layout_actions;
            LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }

            id = ViewIds.panel_content;
            LinearLayout panelContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            // The root is cast midway through the lookups. If rootView is not a FrameLayout,
            // ClassCastException is thrown after the first two lookups, before any later id is
            // checked.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = ViewIds.rv_my_channels;
            // A view under this id that is not a RecyclerView makes the cast throw
            // ClassCastException, not the missing-view error.
            RecyclerView rvMyChannels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMyChannels == null) {
                break missingId;
            }

            id = ViewIds.rv_other_channels;
            RecyclerView rvOtherChannels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOtherChannels == null) {
                break missingId;
            }

            id = ViewIds.tv_done;
            TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = ViewIds.tv_edit;
            TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = ViewIds.tv_my_channels_label;
            TextView tvMyChannelsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyChannelsLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_other_channels_label;
            TextView tvOtherChannelsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherChannelsLabel == null) {
                break missingId;
            }

            id = ViewIds.tv_reset;
            TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.view_overlay;
            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // rootLayout is passed twice, once for the private root and once for the public field.
            return new ActivityChannelManageBinding(rootLayout, layoutActions,
                    panelContent, rootLayout, rvMyChannels, rvOtherChannels, tvDone, tvEdit,
                    tvMyChannelsLabel, tvOtherChannelsLabel, tvReset, tvTitle, viewOverlay);
        }
        // getResourceName gives the full package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
