/*
 * Declares three abstract callbacks, one for each response shape, all typed by the same T, for
 * subclasses to implement.
 */
package app.callback2

import com.skydoves.sandwich.OooO00o_2

/**
 * Implementation helper for [ApiResponseHandler] to handle API responses.
 */
abstract class ApiResponseCallback<T> : ApiResponseHandler {

    public abstract fun onSuccess(apiResponse: OooO00o_2.OooO0O0_2.OooO00o_3<T>)

    public abstract fun onError(apiResponse: OooO00o_2.OooO0O0_2.OooO0O0_3<T>)

    public abstract fun onException(apiResponse: OooO00o_2.OooO0OO_2<T>)
}
