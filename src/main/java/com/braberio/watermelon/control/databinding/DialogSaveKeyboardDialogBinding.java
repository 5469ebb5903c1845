/*
 * Binds the save-keyboard dialog layout and exposes typed references to its name editor, category
 * fields, keyboard list, close and action controls, a divider and an upload group. Both inflate
 * overloads inflate the layout without attaching, add it to a parent when asked, and then call
 * bind. bind resolves fourteen ids in a fixed order and either constructs the binding or throws,
 * naming the first missing id. The binding keeps no other state and adds no behaviour to these
 * views.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.IdResources;
import com.braberio.watermelon.control.LayoutResources;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSaveKeyboardDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so a view of any
     * class with this id is accepted.
     */
    @NonNull
    public final View diverCenter;

    @NonNull
    public final EditText editKeyboardName;

    /**
     * A ConstraintLayout helper that applies its visibility and elevation to the views it
     * references, so changing it acts on several views at once.
     */
    @NonNull
    public final Group groupUpload;

    @NonNull
    public final ImageView ivCloseDialog;

    @NonNull
    public final BLFrameLayout layoutEditCategory;

    @NonNull
    public final TextView layoutEditCategoryName;

    @NonNull
    public final BLFrameLayout layoutEditKeyboardName;

    @NonNull
    public final RecyclerView recyclerViewKeyboard;

    @NonNull
    public final BLTextView tvDefine;

    @NonNull
    public final TextView tvMyKeyboardCategoryTitle;

    @NonNull
    public final TextView tvMyKeyboardConfigName;

    @NonNull
    public final TextView tvMyKeyboardConfigTitle;

    @NonNull
    public final TextView tvSaveKeyboardConfigTitle;

    @NonNull
    public final BLTextView tvUpload;

    /**
     * Private; bind is the only caller, and it passes only references it has already checked for
     * null.
     */
    private DialogSaveKeyboardDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull View diverCenter, @NonNull EditText editKeyboardName, @NonNull Group groupUpload,
        @NonNull ImageView ivCloseDialog, @NonNull BLFrameLayout layoutEditCategory,
        @NonNull TextView layoutEditCategoryName, @NonNull BLFrameLayout layoutEditKeyboardName,
        @NonNull RecyclerView recyclerViewKeyboard, @NonNull BLTextView tvDefine,
        @NonNull TextView tvMyKeyboardCategoryTitle, @NonNull TextView tvMyKeyboardConfigName,
        @NonNull TextView tvMyKeyboardConfigTitle, @NonNull TextView tvSaveKeyboardConfigTitle,
        @NonNull BLTextView tvUpload) {
        this.rootView = rootView;
        this.diverCenter = diverCenter;
        this.editKeyboardName = editKeyboardName;
        this.groupUpload = groupUpload;
        this.ivCloseDialog = ivCloseDialog;
        this.layoutEditCategory = layoutEditCategory;
        this.layoutEditCategoryName = layoutEditCategoryName;
        this.layoutEditKeyboardName = layoutEditKeyboardName;
        this.recyclerViewKeyboard = recyclerViewKeyboard;
        this.tvDefine = tvDefine;
        this.tvMyKeyboardCategoryTitle = tvMyKeyboardCategoryTitle;
        this.tvMyKeyboardConfigName = tvMyKeyboardConfigName;
        this.tvMyKeyboardConfigTitle = tvMyKeyboardConfigTitle;
        this.tvSaveKeyboardConfigTitle = tvSaveKeyboardConfigTitle;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, which leaves the root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveKeyboardDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout root itself.
        // Passing the parent still lets the root's layout attributes become layout params for it.
        View root = inflater.inflate(LayoutResources.dialog_save_keyboard_dialog, parent, false);
        // Attachment is done by hand here; parent must then be non-null, because addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveKeyboardDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Fourteen checks run in field order. With group_upload and tv_upload both missing, the
        // block exits after the third lookup with id set to IdResources.group_upload, and that is
        // the only id reported.
        missingId: {
            id = IdResources.diver_center;
            View diverCenter = ViewBindings.findChildViewById(rootView, id);
            if (diverCenter == null) {
                break missingId;
            }

            id = IdResources.edit_keyboard_name;
            EditText editKeyboardName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editKeyboardName == null) {
                break missingId;
            }

            id = IdResources.group_upload;
            Group groupUpload = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupUpload == null) {
                break missingId;
            }

            id = IdResources.iv_close_dialog;
            ImageView ivCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            id = IdResources.layout_edit_category;
            BLFrameLayout layoutEditCategory = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEditCategory == null) {
                break missingId;
            }

            id = IdResources.layout_edit_category_name;
            TextView layoutEditCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (layoutEditCategoryName == null) {
                break missingId;
            }

            id = IdResources.layout_edit_keyboard_name;
            BLFrameLayout layoutEditKeyboardName = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEditKeyboardName == null) {
                break missingId;
            }

            id = IdResources.recycler_view_keyboard;
            RecyclerView recyclerViewKeyboard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewKeyboard == null) {
                break missingId;
            }

            id = IdResources.tv_define;
            BLTextView tvDefine = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDefine == null) {
                break missingId;
            }

            id = IdResources.tv_my_keyboard_category_title;
            TextView tvMyKeyboardCategoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyKeyboardCategoryTitle == null) {
                break missingId;
            }

            id = IdResources.tv_my_keyboard_config_name;
            TextView tvMyKeyboardConfigName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyKeyboardConfigName == null) {
                break missingId;
            }

            id = IdResources.tv_my_keyboard_config_title;
            TextView tvMyKeyboardConfigTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyKeyboardConfigTitle == null) {
                break missingId;
            }

            id = IdResources.tv_save_keyboard_config_title;
            TextView tvSaveKeyboardConfigTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveKeyboardConfigTitle == null) {
                break missingId;
            }

            id = IdResources.tv_upload;
            BLTextView tvUpload = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once every child has been found, so a root
            // of a different class fails here.
            return new DialogSaveKeyboardDialogBinding((ConstraintLayout) rootView, diverCenter,
                editKeyboardName, groupUpload, ivCloseDialog, layoutEditCategory,
                layoutEditCategoryName, layoutEditKeyboardName, recyclerViewKeyboard, tvDefine,
                tvMyKeyboardCategoryTitle, tvMyKeyboardConfigName, tvMyKeyboardConfigTitle,
                tvSaveKeyboardConfigTitle, tvUpload);
        }
        // Looking up the resource name turns the raw id into a readable package:type/entry string
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
