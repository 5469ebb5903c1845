package com.skydoves.sandwich.adapters.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * [Call] delegate that wraps the results of [proxy] into [com.skydoves.sandwich.OooO00o_2].
 *
 * @param proxy The proxy instance of [Call] for communicating with the actual [Call].
 * @param coroutineScope The [CoroutineScope] used for asynchronous works.
 */
internal class ApiResponseCallDelegate<T : Any>(
  proxy: Call<T>,
  private val coroutineScope: CoroutineScope,
) : OooO0o_2<T, com.skydoves.sandwich.OooO00o_2<T>>(proxy) {

  /** Awaits the response on [coroutineScope] and always delivers it to [callback] as a success. */
  override fun enqueueImpl(callback: Callback<com.skydoves.sandwich.OooO00o_2<T>>) {
    // The outer catch turns a failed await into a successful Retrofit response wrapping the
    // exception, so callback.onFailure is never called here.
    coroutineScope.launch {
      try {
        val response = proxy.awaitResponse()
        // Codes inside the inclusive bounds become the success wrapper; e.g. with bounds 200 and
        // 299, 204 is success and 404 the error wrapper.
        val successCodeRange = com.skydoves.sandwich.OooO0o_2.OooO0Oo()
        val apiResponse: com.skydoves.sandwich.OooO00o_2<T> = try {
          val lowerBound = successCodeRange.lowerBound()
          val upperBound = successCodeRange.upperBound()
          val code = response.raw().code()
          if (lowerBound <= code && code <= upperBound) {
            com.skydoves.sandwich.OooO00o_2.OooO0OO_2(response)
          } else {
            com.skydoves.sandwich.OooO00o_2.OooO0O0_2.OooO00o_3(response)
          }
        } catch (e: Exception) {
          // A failure while reading the range or code becomes the exception wrapper instead of
          // escaping.
          com.skydoves.sandwich.OooO00o_2.OooO0O0_2.OooO0O0_3(e)
        }
        callback.onResponse(
          this@ApiResponseCallDelegate,
          Response.success(com.skydoves.sandwich.OooO00o_2.OooO0OO(apiResponse))
        )
      } catch (e: Exception) {
        callback.onResponse(
          this@ApiResponseCallDelegate,
          Response.success(com.skydoves.sandwich.OooO00o_2.OooO00o(e))
        )
      }
    }
  }

  /** Executes the call blocking on the context of [coroutineScope]. */
  override fun executeImpl(): Response<com.skydoves.sandwich.OooO00o_2<T>> = runBlocking(
    coroutineScope.coroutineContext) {
    // Unlike enqueueImpl, an exception from execute() is not caught and reaches the caller.
    val response = proxy.execute()
    val successCodeRange = com.skydoves.sandwich.OooO0o_2.OooO0Oo()
    val apiResponse: com.skydoves.sandwich.OooO00o_2<T> = try {
      val lowerBound = successCodeRange.lowerBound()
      val upperBound = successCodeRange.upperBound()
      val code = response.raw().code()
      if (lowerBound <= code && code <= upperBound) {
        com.skydoves.sandwich.OooO00o_2.OooO0OO_2(response)
      } else {
        com.skydoves.sandwich.OooO00o_2.OooO0O0_2.OooO00o_3(response)
      }
    } catch (e: Exception) {
      com.skydoves.sandwich.OooO00o_2.OooO0O0_2.OooO0O0_3(e)
    }
    return@runBlocking Response.success(com.skydoves.sandwich.OooO00o_2.OooO0OO(apiResponse))
  }

  /**
   * Clones the proxy because a Retrofit Call runs only once; the clone shares coroutineScope.
   */
  override fun OooO00o(): ApiResponseCallDelegate<T> = ApiResponseCallDelegate(proxy.clone(), coroutineScope)
}
