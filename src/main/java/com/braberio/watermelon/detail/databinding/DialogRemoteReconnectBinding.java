/*
 * Wraps the remote reconnect dialog layout, holding two text buttons for cancelling or
 * reconnecting, an image and a message text view. Callers inflate the layout here or pass an
 * existing root to bind. bind resolves the four children in declaration order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberio.watermelon.detail.GameDetailIds;
import com.braberio.watermelon.detail.GameDetailLayouts;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 远程重连对话框 ViewBinding
 */
public final class DialogRemoteReconnectBinding implements ViewBinding {

    /**
     * Narrowed to BLLinearLayout so getRoot returns it without a cast.
     */
    private final BLLinearLayout rootView;

    /**
     * Both actions, btnCancelConnect and btnReconnect, are BLTextView instances rather than Button
     * widgets.
     */
    public final BLTextView btnCancelConnect;

    public final BLTextView btnReconnect;

    public final ImageView ivDialogImg;

    /**
     * Held as a TextView.
     */
    public final TextView ivDialogMessage;

    private DialogRemoteReconnectBinding(@NonNull BLLinearLayout rootView,
            @NonNull BLTextView btnCancelConnect,
            @NonNull BLTextView btnReconnect,
            @NonNull ImageView ivDialogImg,
            @NonNull TextView ivDialogMessage) {
        this.rootView = rootView;
        this.btnCancelConnect = btnCancelConnect;
        this.btnReconnect = btnReconnect;
        this.ivDialogImg = ivDialogImg;
        this.ivDialogMessage = ivDialogMessage;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoteReconnectBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this block without constructing anything. The id variable then
        // still names the failing view.
        missingId:
        {
            id = GameDetailIds.btn_cancel_connect;
            BLTextView btnCancelConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelConnect == null) {
                break missingId;
            }

            id = GameDetailIds.btn_reconnect;
            BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = GameDetailIds.iv_dialog_img;
            ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogImg == null) {
                break missingId;
            }

            // The field is typed TextView, so the view under iv_dialog_message must be a TextView
            // or the assignment throws ClassCastException.
            id = GameDetailIds.iv_dialog_message;
            TextView ivDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogMessage == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires a BLLinearLayout
            // root.
            return new DialogRemoteReconnectBinding((BLLinearLayout) rootView, btnCancelConnect, btnReconnect,
                ivDialogImg, ivDialogMessage);
        }
        // With both buttons present but iv_dialog_img missing, id equals
        // GameDetailIds.iv_dialog_img and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogRemoteReconnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemoteReconnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. The explicit addView that follows
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(GameDetailLayouts.dialog_remote_reconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
