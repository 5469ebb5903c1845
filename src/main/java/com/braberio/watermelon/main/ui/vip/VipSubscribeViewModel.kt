/*
 * Loads subscription products, creates payment orders and checks order status through an order
 * repository, and publishes each result as LiveData for observers. Each public method launches its
 * own coroutine in viewModelScope and collects the repository's flow of sandwich ApiResponse
 * values. On success it posts the nested data field. Only order creation reports failure through
 * errorMessage; the other two calls just log. The methods share no state beyond these LiveData
 * holders, so they can be called in any order.
 */
package com.braberio.watermelon.main.ui.vip

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.OrderRepository
import com.braberio.watermelon.core.model.order.OrderCreateRequest
import com.braberio.watermelon.core.model.order.OrderCreateResponse
import com.braberio.watermelon.core.model.order.OrderStatusRequest
import com.braberio.watermelon.core.model.order.OrderStatusResponse
import com.braberio.watermelon.core.model.order.ProductInfo
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VipSubscribeViewModel(private val orderRepository: OrderRepository) : ViewModel() {

    private val _dayProduct = MutableLiveData<ProductInfo>()
    val dayProduct: MutableLiveData<ProductInfo> = _dayProduct

    private val _createOrderResult = MutableLiveData<OrderCreateResponse>()
    val createOrderResult: MutableLiveData<OrderCreateResponse> = _createOrderResult

    private val _orderStatus = MutableLiveData<OrderStatusResponse>()
    val orderStatus: MutableLiveData<OrderStatusResponse> = _orderStatus

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    fun fetchProducts() {
        viewModelScope.launch {
            orderRepository.getProductList().collectLatest { result ->
                if (result is ApiResponse.Success) {
                    val response = result.data.data
                    // The double negation reduces to itemType == "day", so this picks the first
                    // listed product whose type is exactly "day". A null response or list also
                    // gives null, which takes the logging branch.
                    val daysProduct = response?.list?.find { !(it.itemType == "day").not() }
                    if (daysProduct != null) {
                        _dayProduct.postValue(daysProduct)
                    } else {
                        Log.e("VipSubscribeViewModel", "Target product type 'day' not found in config")
                    }
                } else {
                    Log.e("VipSubscribeViewModel", "fetchProducts error: $result")
                }
            }
        }
    }

    /**
     * paymentType defaults to "h5" when callers leave it out. On failure a fixed message is
     * posted, so observers learn that creation failed, but the repository's error detail goes only
     * to the log.
     */
    fun createOrder(productId: Int, platform: String, paymentType: String = "h5") {
        viewModelScope.launch {
            val request = OrderCreateRequest(paymentType = paymentType, platform = platform, productID = productId)
            orderRepository.createOrder(request).collectLatest { result ->
                if (result is ApiResponse.Success) {
                    _createOrderResult.postValue(result.data.data)
                } else {
                    _errorMessage.postValue("Failed to create order")
                    Log.e("VipSubscribeViewModel", "createOrder error: $result")
                }
            }
        }
    }

    /**
     * Each call starts a separate coroutine, so repeated checks can overlap and the last response
     * posted wins. A failed check leaves the previous orderStatus value in place.
     */
    fun checkOrderStatus(orderNo: String) {
        viewModelScope.launch {
            orderRepository.getOrderStatus(OrderStatusRequest(orderNo)).collectLatest { result ->
                if (result is ApiResponse.Success) {
                    _orderStatus.postValue(result.data.data)
                } else {
                    Log.e("VipSubscribeViewModel", "checkOrderStatus error: $result")
                }
            }
        }
    }
}
