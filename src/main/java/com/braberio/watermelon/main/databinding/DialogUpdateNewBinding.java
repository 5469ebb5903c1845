package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds dialog_update_new: the update prompt's title, version, notes, skip and update buttons and close icon.
 */
public final class DialogUpdateNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvUpdateInfo;
    @NonNull
    public final TextView skipThisVersion;
    @NonNull
    public final TextView updateNow;
    @NonNull
    public final ImageView imageClose;

    private DialogUpdateNewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAppVersion, @NonNull TextView tvUpdateInfo, @NonNull TextView skipThisVersion, @NonNull TextView updateNow, @NonNull ImageView imageClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvAppVersion = tvAppVersion;
        this.tvUpdateInfo = tvUpdateInfo;
        this.skipThisVersion = skipThisVersion;
        this.updateNow = updateNow;
        this.imageClose = imageClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutResourceIds.dialog_update_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = ViewIds.tv_update_info;
            TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateInfo == null) {
                break missingId;
            }

            id = ViewIds.skip_this_version;
            TextView skipThisVersion = ViewBindings.findChildViewById(rootView, id);
            if (skipThisVersion == null) {
                break missingId;
            }

            id = ViewIds.update_now;
            TextView updateNow = ViewBindings.findChildViewById(rootView, id);
            if (updateNow == null) {
                break missingId;
            }

            id = ViewIds.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            return new DialogUpdateNewBinding((FrameLayout) rootView, tvTitle, tvAppVersion, tvUpdateInfo, skipThisVersion, updateNow, imageClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
