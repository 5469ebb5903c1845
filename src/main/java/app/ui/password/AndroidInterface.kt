/*
 * Exposes a fixed set of calls to JavaScript in a WebView page and hands each one, with its
 * arguments, to an AndroidWebViewInterfaceListener. The class holds no state: every method
 * forwards to one listener method and returns that method's result where there is one, so the
 * listener decides what each call does and what the page receives. Two names are shared by pairs
 * of calls, share and payResult, with and without extra arguments; the payResult with a product
 * string goes to payResultWithProduct. handle_keyboard goes to handleKeyboard.
 */
package app.ui.password

import android.webkit.JavascriptInterface

class AndroidInterface(private val androidInterfaceListener: AndroidWebViewInterfaceListener) {

    @JavascriptInterface
    fun back() {
        androidInterfaceListener.back()
    }

    @JavascriptInterface
    fun getUserData(data: String): String {
        return androidInterfaceListener.getUserData(data)
    }

    @JavascriptInterface
    fun aliPay(payInfo: String) {
        androidInterfaceListener.aliPay(payInfo)
    }

    @JavascriptInterface
    fun copyText(copyText: String) {
        androidInterfaceListener.copyText(copyText)
    }

    @JavascriptInterface
    fun setInfo(info: String) {
        androidInterfaceListener.setInfo(info)
    }

    @JavascriptInterface
    fun getInfo(type: String, info: String): String {
        // The page gets back whatever the listener returns; the base listener returns an empty
        // string.
        return androidInterfaceListener.getInfo(type, info)
    }

    @JavascriptInterface
    fun withdrawal() {
        androidInterfaceListener.withdrawal()
    }

    @JavascriptInterface
    fun isPayOrderResult(result: String) {
        androidInterfaceListener.isPayOrderResult(result)
    }

    @JavascriptInterface
    fun refreshUserInfo() {
        androidInterfaceListener.refreshUserInfo()
    }

    @JavascriptInterface
    fun share() {
        androidInterfaceListener.share()
    }

    /**
     * Shares its name with the no-argument share; this one carries a JSON string to the listener's
     * share(json).
     */
    @JavascriptInterface
    fun share(json: String) {
        androidInterfaceListener.share(json)
    }

    @JavascriptInterface
    fun immediateWithdrawal() {
        androidInterfaceListener.immediateWithdrawal()
    }

    @JavascriptInterface
    fun applyNotificationPermission() {
        androidInterfaceListener.applyNotificationPermission()
    }

    @JavascriptInterface
    fun checkNotificationPermission(): Boolean {
        // Returned as a boolean to the script; the base listener answers false.
        return androidInterfaceListener.checkNotificationPermission()
    }

    @JavascriptInterface
    fun hideFloatWindows() {
        androidInterfaceListener.hideFloatWindows()
    }

    @JavascriptInterface
    fun loadAdvertise() {
        androidInterfaceListener.loadAdvertise()
    }

    @JavascriptInterface
    fun setNavBarStyle(params: Int) {
        androidInterfaceListener.setNavBarStyle(params)
    }

    /**
     * The script-side name keeps its underscore; the listener method is handleKeyboard.
     */
    @JavascriptInterface
    fun handle_keyboard(isShow: Boolean) {
        androidInterfaceListener.handleKeyboard(isShow)
    }

    @JavascriptInterface
    fun wechatAuthorization() {
        androidInterfaceListener.wechatAuthorization()
    }

    @JavascriptInterface
    fun getWechatOpenId(): String {
        // The base listener returns an empty string when not overridden.
        return androidInterfaceListener.getWechatOpenId()
    }

    @JavascriptInterface
    fun joinGroup(groupNum: String) {
        androidInterfaceListener.joinGroup(groupNum)
    }

    @JavascriptInterface
    fun isTurnOnAntiAddiction(data: String): String {
        // The page receives the listener's string; in the base listener this call throws.
        return androidInterfaceListener.isTurnOnAntiAddiction(data)
    }

    @JavascriptInterface
    fun minorConsumptionProtection(type: Int) {
        androidInterfaceListener.minorConsumptionProtection(type)
    }

    @JavascriptInterface
    fun weiXinPay(payInfo: String) {
        androidInterfaceListener.weiXinPay(payInfo)
    }

    @JavascriptInterface
    fun bindAccount(info: String) {
        androidInterfaceListener.bindAccount(info)
    }

    @JavascriptInterface
    fun openCardPackage() {
        androidInterfaceListener.openCardPackage()
    }

    @JavascriptInterface
    fun startShowTencentAdvert(advertId: String) {
        androidInterfaceListener.startShowTencentAdvert(advertId)
    }

    @JavascriptInterface
    fun toContactUsActivity() {
        androidInterfaceListener.toContactUsActivity()
    }

    @JavascriptInterface
    fun toMain() {
        androidInterfaceListener.toMain()
    }

    @JavascriptInterface
    fun payResult(resultCode: Int) {
        androidInterfaceListener.payResult(resultCode)
    }

    @JavascriptInterface
    fun instantPlay(gameId: String) {
        androidInterfaceListener.instantPlay(gameId)
    }

    @JavascriptInterface
    fun openWechat() {
        androidInterfaceListener.openWechat()
    }

    @JavascriptInterface
    fun jumpGameDetail(gameId: String) {
        androidInterfaceListener.jumpGameDetail(gameId)
    }

    @JavascriptInterface
    fun openHelpCenter() {
        androidInterfaceListener.openHelpCenter()
    }

    @JavascriptInterface
    fun jumpMoreGame() {
        androidInterfaceListener.jumpMoreGame()
    }

    @JavascriptInterface
    fun toMemberPrivilegeActivity() {
        androidInterfaceListener.toMemberPrivilegeActivity()
    }

    /**
     * All three arguments are forwarded unchanged; the script must pass a string, a string and a
     * number.
     */
    @JavascriptInterface
    fun toOtherPage(url: String, title: String, id: Int) {
        androidInterfaceListener.toOtherPage(url, title, id)
    }

    @JavascriptInterface
    fun toCloudPay() {
        androidInterfaceListener.toCloudPay()
    }

    @JavascriptInterface
    fun startShowAdvert(advertId: String) {
        androidInterfaceListener.startShowAdvert(advertId)
    }

    @JavascriptInterface
    fun tellYourProduct1() {
        androidInterfaceListener.tellYourProduct1()
    }

    @JavascriptInterface
    fun tellYourCard(resultCode: Int) {
        androidInterfaceListener.tellYourCard(resultCode)
    }

    @JavascriptInterface
    fun tellYourProduct2() {
        androidInterfaceListener.tellYourProduct2()
    }

    @JavascriptInterface
    fun captureQRCodeImage(base64ImageStr: String) {
        androidInterfaceListener.captureQRCodeImage(base64ImageStr)
    }

    /**
     * Forwarded unchanged; the base listener's sendLog does nothing, not even log.
     */
    @JavascriptInterface
    fun sendLog(act: String, logCode: Int, logJson: String) {
        androidInterfaceListener.sendLog(act, logCode, logJson)
    }

    @JavascriptInterface
    fun sendAnotherData(logJson: String) {
        androidInterfaceListener.sendAnotherData(logJson)
    }

    @JavascriptInterface
    fun tellAndroidBuryData(resultCode: Int, tellAndroidBuryData: String, productData: String) {
        androidInterfaceListener.tellAndroidBuryData(resultCode, tellAndroidBuryData, productData)
    }

    /**
     * Shares the name payResult with the one-argument call but goes to payResultWithProduct,
     * keeping the two cases apart in the listener.
     */
    @JavascriptInterface
    fun payResult(resultCode: Int, productJson: String) {
        androidInterfaceListener.payResultWithProduct(resultCode, productJson)
    }

    @JavascriptInterface
    fun createShortCut(info: String) {
        // The info string is passed on as given; parsing it is left to the listener.
        androidInterfaceListener.createShortCut(info)
    }
}
