/*
 * Lets Retrofit service methods return Call<OooO00o_2<T>> or Deferred<OooO00o_2<T>>. get inspects
 * the declared return type, peels off the outer Call or Deferred and then the OooO00o_2 wrapper,
 * and builds an adapter for the inner T that shares the factory's coroutine scope. Instances come
 * only from create, which supplies a default scope.
 */
package app.adapter2

import com.skydoves.sandwich.OooO00o_2
import com.skydoves.sandwich.OooO0o_2
import com.skydoves.sandwich.adapters.internal.OooO0OO_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CallAdapterFactories private constructor(
    private val coroutineScope: CoroutineScope
) : CallAdapter.Factory() {

    companion object {
        /**
         * Creates an instance of [CallAdapter.Factory].
         *
         * @param coroutineScope The CoroutineScope for the coroutines execution.
         */
        fun create(
            coroutineScope: CoroutineScope = OooO0o_2.OooO00o.OooO0O0()
        ): CallAdapterFactories {
            return CallAdapterFactories(coroutineScope)
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Call::class.java) {
            // The return type must be parameterized. For Call<OooO00o_2<User>>, callType is
            // OooO00o_2<User>; its raw type selects the branch, and User is what the adapter
            // receives.
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            return when (getRawType(callType)) {
                OooO00o_2::class.java -> {
                    com.skydoves.sandwich.adapters.internal.OooO00o_2(
                        getParameterUpperBound(0, callType as ParameterizedType),
                        coroutineScope
                    )
                }

                else -> null
            }
        } else if (rawType == Deferred::class.java) {
            val deferredType = getParameterUpperBound(0, returnType as ParameterizedType)
            return when (getRawType(deferredType)) {
                OooO00o_2::class.java -> {
                    // Unwraps the type argument of the wrapped response type
                    OooO0OO_2<Any>(
                        getParameterUpperBound(0, deferredType as ParameterizedType),
                        coroutineScope
                    )
                }

                else -> null
            }
        }
        // Returning null tells Retrofit this factory cannot adapt the type, so Retrofit tries its
        // other factories.
        return null
    }
}
