/*
 * Binds the message item layout used for likes, exposing the date text, avatar, bottom space,
 * message text, user info text, a content view and a red point view. inflate builds the view tree
 * and passes its root to bind. bind checks each of the seven children in turn and throws a
 * NullPointerException that names the first missing id. Only then does it call the private
 * constructor with the root cast to ConstraintLayout. Each field is final and non-null for the
 * life of the binding, so callers may read any of them without checks.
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
 * ViewBinding for item_game_detail_message_like.xml
 * Provides direct access to views in the item layout
 */
public final class ItemGameDetailMessageLikeBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It must be a ConstraintLayout because bind casts it before
     * building the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name dateTime comes from the date_time id looked up in bind, not from any parsing
     * here. It is a plain TextView whose text the caller sets.
     */
    @NonNull
    public final TextView dateTime;

    @NonNull
    public final ImageView ivUserAvatar;

    /**
     * Space from androidx.legacy.widget, not android.widget. The generic lookup result is cast on
     * assignment, so a layout using the platform Space would make bind throw ClassCastException.
     */
    @NonNull
    public final Space spaceBottom;

    /**
     * Must be a BLTextView or subclass in the layout, for the same checked-assignment reason as
     * the other typed fields.
     */
    @NonNull
    public final BLTextView tvMyMessage;

    @NonNull
    public final TextView tvUserNameInfo;

    /**
     * A BLView placeholder. Like spaceBottom, it carries no text or image and is exposed so
     * callers can change its visibility or size.
     */
    @NonNull
    public final BLView viewContent;

    /**
     * Typed as plain View, so any view class declared under view_red_point satisfies the lookup
     * without a cast failure.
     */
    @NonNull
    public final View viewRedPoint;

    /**
     * Private, so the only way to get an instance is through bind. Parameters follow the field
     * order, and each is already confirmed non-null.
     */
    private ItemGameDetailMessageLikeBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView dateTime,
                                             @NonNull ImageView ivUserAvatar,
                                             @NonNull Space spaceBottom,
                                             @NonNull BLTextView tvMyMessage,
                                             @NonNull TextView tvUserNameInfo,
                                             @NonNull BLView viewContent,
                                             @NonNull View viewRedPoint) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.ivUserAvatar = ivUserAvatar;
        this.spaceBottom = spaceBottom;
        this.tvMyMessage = tvMyMessage;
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
    public static ItemGameDetailMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with a null parent and no attach. The root then has no container
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view manually only when attachToParent is
        // true. In that case parent must be non-null for addView to work.
        View root = inflater.inflate(LayoutResourceIds.item_game_detail_message_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailMessageLikeBinding bind(@NonNull View rootView) {
        // A single id variable is reassigned before each lookup so every error message reports the
        // id of the view just sought. The order below decides which missing view is reported
        // first.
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

        // Runs only when all seven lookups succeeded. The cast makes a non-ConstraintLayout root
        // fail here rather than at first use.
        return new ItemGameDetailMessageLikeBinding((ConstraintLayout) rootView, dateTime, ivUserAvatar,
                spaceBottom, tvMyMessage, tvUserNameInfo, viewContent, viewRedPoint);
    }
}
