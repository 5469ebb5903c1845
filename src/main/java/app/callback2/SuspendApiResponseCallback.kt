package app.callback2

import com.skydoves.sandwich.OooO00o_2

/**
 * Implementation helper for [ApiResponseHandler] to handle API responses with suspending functions.
 */
abstract class SuspendApiResponseCallback<T> : ApiResponseHandler {

    /**
     * These mirror ApiResponseCallback, but each handler suspends, so it must be called from a
     * coroutine.
     */
    public abstract suspend fun onSuccess(apiResponse: OooO00o_2.OooO0O0_2.OooO00o_3<T>)

    public abstract suspend fun onError(apiResponse: OooO00o_2.OooO0O0_2.OooO0O0_3<T>)

    public abstract suspend fun onException(apiResponse: OooO00o_2.OooO0OO_2<T>)
}
