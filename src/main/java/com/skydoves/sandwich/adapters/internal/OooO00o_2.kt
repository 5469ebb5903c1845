package com.skydoves.sandwich.adapters.internal

import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * A [CallAdapter] that wraps calls into [ApiResponseCallDelegate] for a given response body [resultType].
 *
 * @param resultType The type of the successful response body.
 * @param coroutineScope The [CoroutineScope] used for asynchronous works.
 */
class OooO00o_2(
  private val resultType: Type,
  private val coroutineScope: CoroutineScope,
) : CallAdapter<Type, Call<com.skydoves.sandwich.OooO00o_2<Type>>> {

  /** Returns the value type that this adapter uses when converting the HTTP response body to a Java
   * object.
   *
   * For example, the response type for `Call<Repo>` is `Repo`. This type is used to
   * prepare the `call` passed to `adapt`.
   */
  override fun responseType(): Type = resultType

  /** Wraps the Retrofit [Call] into an [ApiResponseCallDelegate]. */
  override fun adapt(call: Call<Type>): Call<com.skydoves.sandwich.OooO00o_2<Type>> =
    ApiResponseCallDelegate(call, coroutineScope)
}
