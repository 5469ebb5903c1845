/*
 * Binds the message item layout for replies. It has the same seven children as the like layout
 * plus tvOtherUserReply, looked up under the same ids. Callers get typed fields instead of calling
 * findViewById per row. inflate creates the tree and calls bind, which resolves the eight children
 * in a fixed order and throws a NullPointerException naming the first absent id. Only after every
 * lookup succeeds does it build the binding with the root cast to ConstraintLayout. Since the
 * constructor is private and every field final, the views a binding holds never change and are
 * never null.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * ViewBinding for item_game_detail_message_reply.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameDetailMessageReplyBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind requires it to be a ConstraintLayout, so changing the
     * layout's root class means changing this type and the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final ImageView ivUserAvatar;

    /**
     * androidx.legacy.widget.Space rather than the platform Space. The checked assignment from the
     * generic lookup throws ClassCastException if the layout declares the other class.
     */
    @NonNull
    public final Space spaceBottom;

    /**
     * The layout must declare a BLTextView or subclass under tv_my_message. The id matches the
     * like layout, so both bindings share this constant.
     */
    @NonNull
    public final BLTextView tvMyMessage;

    /**
     * The only child this binding adds over the like layout. It is a plain TextView looked up
     * under tv_other_user_reply, and a layout without that id makes bind throw.
     */
    @NonNull
    public final TextView tvOtherUserReply;

    @NonNull
    public final TextView tvUserNameInfo;

    @NonNull
    public final BLView viewContent;

    /**
     * Declared as View, so the red point may be any view class in the layout without a cast
     * failure.
     */
    @NonNull
    public final View viewRedPoint;

    /**
     * Called only from bind with views already checked for null. The argument order must match the
     * parameter order here, since several parameters share the TextView type and a swap would
     * compile silently.
     */
    private ItemGameDetailMessageReplyBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView dateTime,
                                              @NonNull ImageView ivUserAvatar,
                                              @NonNull Space spaceBottom,
                                              @NonNull BLTextView tvMyMessage,
                                              @NonNull TextView tvOtherUserReply,
                                              @NonNull TextView tvUserNameInfo,
                                              @NonNull BLView viewContent,
                                              @NonNull View viewRedPoint) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.ivUserAvatar = ivUserAvatar;
        this.spaceBottom = spaceBottom;
        this.tvMyMessage = tvMyMessage;
        this.tvOtherUserReply = tvOtherUserReply;
        this.tvUserNameInfo = tvUserNameInfo;
        this.viewContent = viewContent;
        this.viewRedPoint = viewRedPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false. The root is left detached
        // with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build fitting layout params, with attachToRoot
        // false. The manual addView below runs only when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutResourceIds.item_game_detail_message_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailMessageReplyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the message from getResourceName names the view
        // that was being sought when its lookup failed.
        int id;
        id = ViewIds.date_time;
        TextView dateTime = ViewBindings.findChildViewById(rootView, id);
        if (dateTime == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.iv_user_avatar;
        ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivUserAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.space_bottom;
        Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
        if (spaceBottom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_my_message;
        BLTextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMyMessage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Looked up between tv_my_message and tv_user_name_info. If more than one view is missing,
        // its position in this sequence decides which one is reported.
        id = ViewIds.tv_other_user_reply;
        TextView tvOtherUserReply = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherUserReply == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_user_name_info;
        TextView tvUserNameInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvUserNameInfo == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.view_content;
        BLView viewContent = ViewBindings.findChildViewById(rootView, id);
        if (viewContent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.view_red_point;
        View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
        if (viewRedPoint == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Reached only after all eight lookups succeed. A root of another class fails here with
        // ClassCastException.
        return new ItemGameDetailMessageReplyBinding((ConstraintLayout) rootView, dateTime, ivUserAvatar,
                spaceBottom, tvMyMessage, tvOtherUserReply, tvUserNameInfo, viewContent, viewRedPoint);
    }
}
