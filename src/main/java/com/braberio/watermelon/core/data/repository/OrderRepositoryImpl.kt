/*
 * Exposes order-related client calls as flows: each method wraps one client call in a flow that
 * emits its single ApiResponse result, with flowOn moving that call onto the injected dispatcher
 * while collection stays on the caller's context.
 */
package com.braberio.watermelon.core.data.repository

import app.api.remote.ApiRepository as ApiService
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.order.DurationHistoryResponse
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusRequest
import com.braberio.watermelon.core.model.order.OrderStatusResponse
import com.braberio.watermelon.core.model.order.ProductListResponse
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderRepositoryImpl(
    private val lePlayClient: ApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : OrderRepository {
    /**
     * Cold flow: the client request runs only when collected and repeats on every collection, then
     * the flow completes after its one emission.
     */
    override fun getProductList(): Flow<ApiResponse<BaseResultV1<ProductListResponse>>> = flow {
        emit(lePlayClient.getProducts())
    }.flowOn(ioDispatcher)

    override fun createOrder(request: OrderCreateRequest): Flow<ApiResponse<BaseResultV1<OrderCreateResponse>>> = flow {
        emit(lePlayClient.createOrder(request))
    }.flowOn(ioDispatcher)
    override fun getOrderStatus(request: OrderStatusRequest): Flow<ApiResponse<BaseResultV1<OrderStatusResponse>>> = flow {
        emit(lePlayClient.getOrderStatus(request))
    }.flowOn(ioDispatcher)

    /**
     * Cursor and pageSize reach the client unchanged; no checks happen here, so any range limits
     * come from the client or server.
     */
    override fun getDurationHistory(
        cursor: Long,
        pageSize: Int,
    ): Flow<ApiResponse<BaseResultV1<DurationHistoryResponse>>> = flow {
        emit(lePlayClient.getDurationHistory(cursor, pageSize))
    }.flowOn(ioDispatcher)

}
