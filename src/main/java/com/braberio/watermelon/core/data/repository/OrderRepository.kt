package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.order.DurationHistoryResponse
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusRequest
import com.braberio.watermelon.core.model.order.OrderStatusResponse
import com.braberio.watermelon.core.model.order.ProductListResponse
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow

/**
 * 订单数据仓库接口
 */
interface OrderRepository {
    /**
     * 获取商品列表
     */
    fun getProductList(): Flow<ApiResponse<BaseResultV1<ProductListResponse>>>
    
    /**
     * 创建订单
     * @param request 订单创建请求
     */
    fun createOrder(request: OrderCreateRequest): Flow<ApiResponse<BaseResultV1<OrderCreateResponse>>>
    
    /**
     * 获取订单状态
     * @param request 订单状态查询请求
     */
    fun getOrderStatus(request: OrderStatusRequest): Flow<ApiResponse<BaseResultV1<OrderStatusResponse>>>

    /**
     * 获取时长记录（分页）
     * @param cursor 当前游标，首次传 0
     * @param pageSize 每页条数
     */
    fun getDurationHistory(
        cursor: Long = 0L,
        pageSize: Int = 20
    ): Flow<ApiResponse<BaseResultV1<DurationHistoryResponse>>>
}
