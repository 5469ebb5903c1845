// Stand-in for the NetEase Yidun QuickLogin SDK's UI configuration (com.netease.nis.quicklogin.helper.UnifyUiConfig),
// which no registry serves: it keeps what the app sets, for the stand-in's auth step to read.
package com.netease.nis.quicklogin.helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

class UnifyUiConfig private constructor(val values: Map<String, Any>, val customViews: Map<String, Pair<View, CustomViewListener>>) {

    fun interface CustomViewListener {
        fun onClick(context: Context, activity: Activity, view: View)
    }

    class Builder {
        private val values = HashMap<String, Any>()
        private val customViews = LinkedHashMap<String, Pair<View, CustomViewListener>>()

        private fun set(key: String, value: Any) = apply { values[key] = value }

        fun setStatusBarColor(value: Int) = set("statusBarColor", value)
        fun setStatusBarDarkColor(value: Boolean) = set("statusBarDarkColor", value)
        fun setBackgroundImageDrawable(value: Drawable) = set("backgroundImageDrawable", value)
        fun setHideNavigation(value: Boolean) = set("hideNavigation", value)
        fun setNavigationHeight(value: Int) = set("navigationHeight", value)
        fun setNavigationBackgroundColor(value: Int) = set("navigationBackgroundColor", value)
        fun setNavigationIcon(value: String) = set("navigationIcon", value)
        fun setNavigationTitle(value: String) = set("navigationTitle", value)
        fun setNavTitleSize(value: Int) = set("navTitleSize", value)
        fun setHideLogo(value: Boolean) = set("hideLogo", value)
        fun setLogoIconName(value: String) = set("logoIconName", value)
        fun setLogoWidth(value: Int) = set("logoWidth", value)
        fun setLogoHeight(value: Int) = set("logoHeight", value)
        fun setLogoTopYOffset(value: Int) = set("logoTopYOffset", value)
        fun setSloganColor(value: Int) = set("sloganColor", value)
        fun setSloganSize(value: Int) = set("sloganSize", value)
        fun setSloganTopYOffset(value: Int) = set("sloganTopYOffset", value)
        fun setMaskNumberColor(value: Int) = set("maskNumberColor", value)
        fun setMaskNumberSize(value: Int) = set("maskNumberSize", value)
        fun setMaskNumberTopYOffset(value: Int) = set("maskNumberTopYOffset", value)
        fun setLoginBtnText(value: String) = set("loginBtnText", value)
        fun setLoginBtnTextColor(value: Int) = set("loginBtnTextColor", value)
        fun setLoginBtnTextSize(value: Int) = set("loginBtnTextSize", value)
        fun setLoginBtnBackgroundRes(value: String) = set("loginBtnBackgroundRes", value)
        fun setLoginBtnWidth(value: Int) = set("loginBtnWidth", value)
        fun setLoginBtnHeight(value: Int) = set("loginBtnHeight", value)
        fun setLoginBtnTopYOffset(value: Int) = set("loginBtnTopYOffset", value)
        fun setPrivacyTextColor(value: Int) = set("privacyTextColor", value)
        fun setPrivacyProtocolColor(value: Int) = set("privacyProtocolColor", value)
        fun setPrivacySize(value: Int) = set("privacySize", value)
        fun setPrivacyState(value: Boolean) = set("privacyState", value)
        fun setCheckedImageName(value: String) = set("checkedImageName", value)
        fun setUnCheckedImageName(value: String) = set("unCheckedImageName", value)
        fun setPrivacyCheckBoxWidth(value: Int) = set("privacyCheckBoxWidth", value)
        fun setPrivacyCheckBoxHeight(value: Int) = set("privacyCheckBoxHeight", value)
        fun setHidePrivacySmh(value: Boolean) = set("hidePrivacySmh", value)
        fun setProtocolText(value: String) = set("protocolText", value)
        fun setProtocolLink(value: String) = set("protocolLink", value)
        fun setProtocol2Text(value: String) = set("protocol2Text", value)
        fun setProtocol2Link(value: String) = set("protocol2Link", value)
        fun setPrivacyTextStart(value: String) = set("privacyTextStart", value)
        fun setPrivacyTextEnd(value: String) = set("privacyTextEnd", value)
        fun setPrivacyBottomYOffset(value: Int) = set("privacyBottomYOffset", value)
        fun setPrivacyMarginLeft(value: Int) = set("privacyMarginLeft", value)
        fun setPrivacyMarginRight(value: Int) = set("privacyMarginRight", value)
        fun setPrivacyDialogBg(value: String) = set("privacyDialogBg", value)
        fun setPrivacyDialogTitleColor(value: Int) = set("privacyDialogTitleColor", value)
        fun setPrivacyDialogTitleSize(value: Float) = set("privacyDialogTitleSize", value)
        fun setPrivacyDialogTextColor(value: Int) = set("privacyDialogTextColor", value)
        fun setPrivacyDialogProtocolColor(value: Int) = set("privacyDialogProtocolColor", value)
        fun setPrivacyDialogTextSize(value: Float) = set("privacyDialogTextSize", value)
        fun setPrivacyDialogWidth(value: Int) = set("privacyDialogWidth", value)
        fun setPrivacyDialogBtnAgreeBg(value: String) = set("privacyDialogBtnAgreeBg", value)
        fun setPrivacyDialogBtnAgreeTextColor(value: Int) = set("privacyDialogBtnAgreeTextColor", value)
        fun setPrivacyDialogBtnDisagreeBg(value: String) = set("privacyDialogBtnDisagreeBg", value)
        fun setPrivacyDialogBtnDisagreeTextColor(value: Int) = set("privacyDialogBtnDisagreeTextColor", value)
        fun setPrivacyDialogAuto(value: Boolean) = set("privacyDialogAuto", value)
        fun setPrivacyDialogBtnAgreeText(value: String) = set("privacyDialogBtnAgreeText", value)
        fun setPrivacyDialogBtnDisagreeText(value: String) = set("privacyDialogBtnDisagreeText", value)
        fun setPrivacyDialogBtnTextSize(value: Float) = set("privacyDialogBtnTextSize", value)
        fun setPrivacyDialogBtnWidth(value: Int) = set("privacyDialogBtnWidth", value)
        fun setPrivacyDialogBtnHeight(value: Int) = set("privacyDialogBtnHeight", value)
        fun setPrivacyDialogBtnMarginLeft(value: Int) = set("privacyDialogBtnMarginLeft", value)
        fun setPrivacyDialogBtnMarginRight(value: Int) = set("privacyDialogBtnMarginRight", value)
        fun setPrivacyDialogBtnMarginBottom(value: Int) = set("privacyDialogBtnMarginBottom", value)
        fun setPrivacyDialogDimAmount(value: Float) = set("privacyDialogDimAmount", value)

        fun addCustomView(view: View, tag: String, position: Int, listener: CustomViewListener) = apply {
            view.tag = tag
            customViews[tag] = view to listener
        }

        fun build(context: Context) = UnifyUiConfig(values.toMap(), customViews.toMap())
    }
}
