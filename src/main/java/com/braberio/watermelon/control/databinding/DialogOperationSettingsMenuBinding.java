/*
 * Gives typed access to the views of the operation settings menu layout: the action buttons, the
 * close icon, the play-time text, a settings list and a paged content area. Both inflate overloads
 * end in bind. bind resolves each required id in turn and either builds the binding through the
 * private constructor or throws, naming the first absent id. The root here is a FrameLayout, and
 * bind's final cast requires that class.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOperationSettingsMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnLeaveGame;

    @NonNull
    public final TextView btnProblemFeedback;

    @NonNull
    public final TextView btnRestartGame;

    @NonNull
    public final FrameLayout moreKeysContainer;

    @NonNull
    public final RecyclerView operationSettingsList;

    @NonNull
    public final FrameLayout operationSettingsListArea;

    @NonNull
    public final TextView playDuration;

    @NonNull
    public final ViewPager2 rightContent;

    @NonNull
    public final ImageView settingClose;

    /**
     * Only bind calls this, after every lookup has succeeded, so the fields hold non-null
     * references that never change.
     */
    private DialogOperationSettingsMenuBinding(@NonNull FrameLayout rootView,
        @NonNull TextView btnLeaveGame, @NonNull TextView btnProblemFeedback,
        @NonNull TextView btnRestartGame, @NonNull FrameLayout moreKeysContainer,
        @NonNull RecyclerView operationSettingsList,
        @NonNull FrameLayout operationSettingsListArea, @NonNull TextView playDuration,
        @NonNull ViewPager2 rightContent, @NonNull ImageView settingClose) {
        this.rootView = rootView;
        this.btnLeaveGame = btnLeaveGame;
        this.btnProblemFeedback = btnProblemFeedback;
        this.btnRestartGame = btnRestartGame;
        this.moreKeysContainer = moreKeysContainer;
        this.operationSettingsList = operationSettingsList;
        this.operationSettingsListArea = operationSettingsListArea;
        this.playDuration = playDuration;
        this.rightContent = rightContent;
        this.settingClose = settingClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with no attach: no parent layout params are generated, and
        // the caller must add the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOperationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root itself, which is
        // what bind must receive; true would return the parent instead.
        View root = inflater.inflate(LayoutResources.dialog_operation_settings_menu, parent, false);
        // addView is called directly on parent, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOperationSettingsMenuBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Order matters only for the report: if both btn_restart_game and setting_close are
        // absent, id still holds btn_restart_game when the block is left, so that is the name in
        // the message.
        missingId: {
            id = IdResources.btn_leave_game;
            TextView btnLeaveGame = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveGame == null) {
                break missingId;
            }

            id = IdResources.btn_problem_feedback;
            TextView btnProblemFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnProblemFeedback == null) {
                break missingId;
            }

            id = IdResources.btn_restart_game;
            TextView btnRestartGame = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRestartGame == null) {
                break missingId;
            }

            id = IdResources.more_keys_container;
            FrameLayout moreKeysContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreKeysContainer == null) {
                break missingId;
            }

            id = IdResources.operation_settings_list;
            RecyclerView operationSettingsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (operationSettingsList == null) {
                break missingId;
            }

            id = IdResources.operation_settings_list_area;
            FrameLayout operationSettingsListArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (operationSettingsListArea == null) {
                break missingId;
            }

            id = IdResources.play_duration;
            TextView playDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playDuration == null) {
                break missingId;
            }

            id = IdResources.right_content;
            ViewPager2 rightContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (rightContent == null) {
                break missingId;
            }

            id = IdResources.setting_close;
            ImageView settingClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingClose == null) {
                break missingId;
            }

            // The root cast to FrameLayout comes last, so a root of another class passes every
            // child lookup and then fails with ClassCastException.
            return new DialogOperationSettingsMenuBinding((FrameLayout) rootView, btnLeaveGame,
                btnProblemFeedback, btnRestartGame, moreKeysContainer, operationSettingsList,
                operationSettingsListArea, playDuration, rightContent, settingClose);
        }
        // The numeric id is resolved to its full resource name, so the exception text identifies
        // the layout id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
