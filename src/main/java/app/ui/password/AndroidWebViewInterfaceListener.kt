/*
 * Gives a default for every call the page can make through AndroidInterface, to be overridden by
 * subclasses. Most defaults only write a tag-prefixed line to AppLog and return an empty string or
 * false where a value is needed; some throw NullPointerException instead, so a page that calls
 * them fails unless a subclass overrides them. Calling super from an override of a throwing
 * default rethrows that exception.
 */
package app.ui.password

import logging.AppLog

open class AndroidWebViewInterfaceListener {
    /**
     * Prefixed to most log lines so entries from these defaults can be told apart.
     */
    private val tag = "AndroidWebViewInterfaceListener"

    /**
     * Throws unconditionally, so a page's back call fails unless this is overridden.
     */
    open fun back() {
        throw NullPointerException()
    }

    open fun getUserData(data: String): String {
        throw NullPointerException()
    }

    open fun getInfo(type: String, info: String): String {
        AppLog.log("$tag getInfo")
        // An empty string goes back to the page when this is not overridden.
        return ""
    }

    open fun aliPay(payInfo: String) {
        AppLog.log("$tag aliPay")
    }

    open fun applyNotificationPermission() {
        AppLog.log("$tag applyNotificationPermission")
    }

    open fun bindAccount(info: String) {
        AppLog.log("$tag bindAccount")
    }

    open fun checkNotificationPermission(): Boolean {
        AppLog.log("$tag checkNotificationPermission")
        return false
    }

    open fun captureQRCodeImage(base64ImageStr: String) {
        AppLog.log("$tag captureQRCodeImage")
    }

    open fun copyText(copyText: String) {
        // Unlike the other defaults, this logs the argument itself, the copied text.
        AppLog.log("$tag copyText: $copyText")
    }

    open fun createShortCut(info: String) {
        AppLog.log("$tag createShortCut")
    }

    open fun getWechatOpenId(): String {
        // The only value-returning default that neither logs nor throws.
        return ""
    }

    open fun handleKeyboard(show: Boolean) {
        // Logs the script-side name handle_keyboard rather than this method's name.
        AppLog.log("$tag handle_keyboard")
    }

    open fun immediateWithdrawal() {
        AppLog.log("$tag immediateWithdrawal")
    }

    open fun hideFloatWindows() {
        AppLog.log("$tag hideFloatWindows")
    }

    open fun instantPlay(gameId: String) {
        AppLog.log("$tag instantPlay")
    }

    open fun isPayOrderResult(result: String) {
        throw NullPointerException()
    }

    open fun joinGroup(groupNum: String) {
        AppLog.log("$tag joinGroup")
    }

    open fun jumpGameDetail(gameId: String) {
        AppLog.log("$tag jumpGameDetail")
    }

    open fun openHelpCenter() {
        AppLog.log("$tag openHelpCenter")
    }

    open fun isTurnOnAntiAddiction(data: String): String {
        throw NullPointerException()
    }

    open fun loadAdvertise() {
        AppLog.log("$tag loadAdvertise")
    }

    open fun jumpMoreGame() {
        AppLog.log("$tag jumpMoreGame")
    }

    open fun minorConsumptionProtection(type: Int) {
        AppLog.log("$tag minorConsumptionProtection")
    }

    open fun openCardPackage() {
        AppLog.log("$tag openCardPackage")
    }

    open fun payResult(resultCode: Int) {
        // Logs payResult1 while payResultWithProduct logs payResult2, telling the two payResult
        // calls apart in the log.
        AppLog.log("$tag payResult1")
    }

    open fun openWechat() {
        AppLog.log("$tag openWechat")
    }

    open fun payResultWithProduct(resultCode: Int, productJson: String) {
        AppLog.log("$tag payResult2")
    }

    open fun sendAnotherData(logJson: String) {
        AppLog.log("$tag sendAnotherData")
    }

    /**
     * Does nothing, not even a log line.
     */
    open fun sendLog(act: String, logCode: Int, logJson: String) {}

    open fun refreshUserInfo() {
        throw NullPointerException()
    }

    open fun toContactUsActivity() {
        AppLog.log("$tag toContactUsActivity")
    }

    open fun setInfo(info: String) {
        throw NullPointerException()
    }

    /**
     * Both share overloads log the same text, so the log does not show which one ran.
     */
    open fun share() {
        AppLog.log("$tag share")
    }

    open fun share(json: String) {
        AppLog.log("$tag share")
    }

    open fun startShowAdvert(advertId: String) {
        throw NullPointerException()
    }

    open fun setNavBarStyle(params: Int) {
        throw NullPointerException()
    }

    open fun startShowTencentAdvert(advertId: String) {
        AppLog.log("$tag startShowTencentAdvert")
    }

    open fun tellAndroidBuryData(resultCode: Int, tellAndroidBuryData: String, productData: String) {
        throw NullPointerException()
    }

    open fun tellYourProduct1() {
        AppLog.log("$tag tellYourProduct1")
    }

    open fun tellYourCard(resultCode: Int) {
        AppLog.log("$tag tellYourCard")
    }

    open fun tellYourProduct2() {
        AppLog.log("$tag tellYourProduct2")
    }

    open fun toCloudPay() {
        // Logs without the tag prefix.
        AppLog.log("toCloudPay")
    }

    open fun wechatAuthorization() {
        AppLog.log("$tag wechatAuthorization")
    }

    open fun toMemberPrivilegeActivity() {
        AppLog.log("$tag toMemberPrivilegeActivity")
    }

    open fun toMain() {
        AppLog.log("$tag toMain")
    }

    open fun toOtherPage(url: String, title: String, id: Int) {
        AppLog.log("$tag toOtherPage")
    }

    open fun weiXinPay(payInfo: String) {
        // Throws, unlike aliPay, which only logs; a page making this payment call needs an
        // override.
        throw NullPointerException()
    }

    open fun withdrawal() {
        AppLog.log("$tag withdrawal")
    }
}
