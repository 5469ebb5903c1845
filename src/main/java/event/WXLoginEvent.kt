/*
 * Immutable login result; the String constructor builds a success with a result code, and the Int
 * constructor builds a failure with an error code.
 */
package event

data class WXLoginEvent(
    val isSuccess: Boolean,
    val errorCode: Int = 0,
    val openId: String = "",
    val unionId: String = "",
    val wxResultCode: String = ""
) {
    // 成功事件
    constructor(wxResultCode: String) : this(
        isSuccess = true,
        wxResultCode = wxResultCode
    )

    // 失败事件
    constructor(errorCode: Int) : this(
        isSuccess = false,
        errorCode = errorCode
    )
}
