/*
 * Holds typed references to the views of the layout LayoutResourceIds.activity_buy_points, so
 * callers can use fields instead of looking each view up by id. Either inflate overload inflates
 * that layout and passes the root to bind; callers that already have the inflated tree can call
 * bind directly. bind looks up twenty-one required ids under the root in a fixed order. It builds
 * the binding through the private constructor only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing id. getRoot returns the root ConstraintLayout as
 * the top of the inflated tree.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.main.ViewIds;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, and every field is final, so a binding always points at the same
 * views of one inflated tree.
 */
public final class ActivityBuyPointsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind fills it with the exact view it was given,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as BLTextView, the class bind casts to. If the layout puts another widget class
     * under btn_pay, bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final BLTextView btnPay;

    @NonNull
    public final LinearLayout clBottomBar;

    @NonNull
    public final BLConstraintLayout clHeader;

    @NonNull
    public final FrameLayout flValidityBannerContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPayAlipayChecked;

    @NonNull
    public final ImageView ivPayAlipayIcon;

    @NonNull
    public final ImageView ivPayWechatChecked;

    @NonNull
    public final ImageView ivPayWechatIcon;

    @NonNull
    public final ImageView ivValidityArrow;

    @NonNull
    public final LinearLayout llFeatures;

    @NonNull
    public final LinearLayout llPayAlipay;

    @NonNull
    public final LinearLayout llPayWechat;

    @NonNull
    public final LinearLayout llPaymentMethods;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvBillingDetail;

    @NonNull
    public final TextView tvPointsPolicy;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final BLTextView tvValidityBanner;

    private ActivityBuyPointsBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btnPay,
            @NonNull LinearLayout clBottomBar, @NonNull BLConstraintLayout clHeader,
            @NonNull FrameLayout flValidityBannerContainer, @NonNull ImageView ivBack,
            @NonNull ImageView ivPayAlipayChecked, @NonNull ImageView ivPayAlipayIcon,
            @NonNull ImageView ivPayWechatChecked, @NonNull ImageView ivPayWechatIcon,
            @NonNull ImageView ivValidityArrow, @NonNull LinearLayout llFeatures,
            @NonNull LinearLayout llPayAlipay, @NonNull LinearLayout llPayWechat,
            @NonNull LinearLayout llPaymentMethods, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvProducts, @NonNull TextView tvBillingDetail,
            @NonNull TextView tvPointsPolicy, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
            @NonNull BLTextView tvValidityBanner) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.clBottomBar = clBottomBar;
        this.clHeader = clHeader;
        this.flValidityBannerContainer = flValidityBannerContainer;
        this.ivBack = ivBack;
        this.ivPayAlipayChecked = ivPayAlipayChecked;
        this.ivPayAlipayIcon = ivPayAlipayIcon;
        this.ivPayWechatChecked = ivPayWechatChecked;
        this.ivPayWechatIcon = ivPayWechatIcon;
        this.ivValidityArrow = ivValidityArrow;
        this.llFeatures = llFeatures;
        this.llPayAlipay = llPayAlipay;
        this.llPayWechat = llPayWechat;
        this.llPaymentMethods = llPaymentMethods;
        this.nsvContent = nsvContent;
        this.rvProducts = rvProducts;
        this.tvBillingDetail = tvBillingDetail;
        this.tvPointsPolicy = tvPointsPolicy;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvValidityBanner = tvValidityBanner;
    }

    /**
     * Returns the object passed to bind, already typed as ConstraintLayout because bind cast it
     * when building the binding.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attach, so the caller must
     * place the returned root in a window or container itself.
     */
    @NonNull
    public static ActivityBuyPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated layout rather
        // than the parent. bind needs that layout root; parent only lends layout parameters, and
        // any attaching is done by hand below.
        View root = inflater.inflate(LayoutResourceIds.activity_buy_points, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view can still throw after root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Also usable on its own for a tree inflated elsewhere. rootView must be the layout's
     * ConstraintLayout root, but that cast happens only after all child lookups succeed.
     */
    @NonNull
    public static ActivityBuyPointsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // Example: if ll_features is absent, the ten lookups before it succeed, id holds
        // ViewIds.ll_features at the break, and the exception names that resource. Only the first
        // missing view is ever reported.
        missingId: {
            id = ViewIds.btn_pay;
            // findChildViewById searches the views under rootView. A view found under this id but
            // of another class makes the cast throw ClassCastException.
            BLTextView btnPay = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = ViewIds.cl_bottom_bar;
            LinearLayout clBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomBar == null) {
                break missingId;
            }

            id = ViewIds.cl_header;
            BLConstraintLayout clHeader = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = ViewIds.fl_validity_banner_container;
            FrameLayout flValidityBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flValidityBannerContainer == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.iv_pay_alipay_checked;
            ImageView ivPayAlipayChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayAlipayChecked == null) {
                break missingId;
            }

            id = ViewIds.iv_pay_alipay_icon;
            ImageView ivPayAlipayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayAlipayIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_pay_wechat_checked;
            ImageView ivPayWechatChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayWechatChecked == null) {
                break missingId;
            }

            id = ViewIds.iv_pay_wechat_icon;
            ImageView ivPayWechatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPayWechatIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_validity_arrow;
            ImageView ivValidityArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivValidityArrow == null) {
                break missingId;
            }

            id = ViewIds.ll_features;
            LinearLayout llFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFeatures == null) {
                break missingId;
            }

            id = ViewIds.ll_pay_alipay;
            LinearLayout llPayAlipay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPayAlipay == null) {
                break missingId;
            }

            id = ViewIds.ll_pay_wechat;
            LinearLayout llPayWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPayWechat == null) {
                break missingId;
            }

            id = ViewIds.ll_payment_methods;
            LinearLayout llPaymentMethods = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPaymentMethods == null) {
                break missingId;
            }

            id = ViewIds.nsv_content;
            NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = ViewIds.rv_products;
            RecyclerView rvProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = ViewIds.tv_billing_detail;
            TextView tvBillingDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBillingDetail == null) {
                break missingId;
            }

            id = ViewIds.tvPointsPolicy;
            TextView tvPointsPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPointsPolicy == null) {
                break missingId;
            }

            id = ViewIds.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; getting past it means all twenty-one child views exist.
            id = ViewIds.tv_validity_banner;
            BLTextView tvValidityBanner = (BLTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValidityBanner == null) {
                break missingId;
            }

            // The root is cast only here, so a tree whose root is not a ConstraintLayout passes
            // every lookup and then fails with ClassCastException.
            return new ActivityBuyPointsBinding((ConstraintLayout) rootView, btnPay, clBottomBar,
                    clHeader, flValidityBannerContainer, ivBack, ivPayAlipayChecked, ivPayAlipayIcon,
                    ivPayWechatChecked, ivPayWechatIcon, ivValidityArrow, llFeatures, llPayAlipay,
                    llPayWechat, llPaymentMethods, nsvContent, rvProducts, tvBillingDetail,
                    tvPointsPolicy, tvSubtitle, tvTitle, tvValidityBanner);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. An id unknown to these resources makes it throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the name of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
