/*
 * Loads the purchasable duration products, creates orders and checks their status, and exposes
 * each result through LiveData that a screen observes. Every public method launches a coroutine in
 * viewModelScope, collects a flow from the repository and, on ApiResponse.Success, writes the
 * unwrapped payload into its matching LiveData. Failures are logged, and only order creation also
 * reports one through errorMessage. The calls are independent, so repeated calls run concurrently
 * and whichever emission arrives last sets the value.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel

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
import kotlinx.coroutines.launch

class PurchaseDurationViewModel(
    private val orderRepository: OrderRepository
) : ViewModel() {

    /**
     * Set only with a non-empty list, so an empty or failed fetch keeps the previous list.
     */
    val products = MutableLiveData<List<ProductInfo>>()
    val createOrderResult = MutableLiveData<OrderCreateResponse>()
    val orderStatusResult = MutableLiveData<OrderStatusResponse>()
    val errorMessage = MutableLiveData<String>()

    fun fetchDurationProducts() {
        viewModelScope.launch {
            orderRepository.getProductList().collect { response ->
                if (response is ApiResponse.Success) {
                    // Keeps only items whose itemType is "duration" and sorts them by itemDuration
                    // ascending, so durations 30, 7, 90 become 7, 30, 90.
                    val target = response.data.data?.list
                        ?.filter { it.itemType == "duration" }
                        ?.sortedBy { it.itemDuration }
                    if (!target.isNullOrEmpty()) {
                        products.value = target!!
                    } else {
                        Log.e("PurchaseDurationVM", "Target product type 'duration' not found in config")
                    }
                } else {
                    Log.e("PurchaseDurationVM", "fetchProducts error: $response")
                }
            }
        }
    }

    fun createOrder(productId: Int, platform: String, paymentType: String = "h5") {
        viewModelScope.launch {
            orderRepository.createOrder(
                OrderCreateRequest(productID = productId, platform = platform, paymentType = paymentType)
            ).collect { response ->
                if (response is ApiResponse.Success) {
                    createOrderResult.value = response.data.data
                } else {
                    // A fixed message for observers, while the response detail goes only to the
                    // log.
                    errorMessage.value = "Failed to create order"
                    Log.e("PurchaseDurationVM", "createOrder error: $response")
                }
            }
        }
    }

    /**
     * A failure here leaves both errorMessage and orderStatusResult unchanged, so observers see
     * nothing for a failed check.
     */
    fun checkOrderStatus(orderNo: String) {
        viewModelScope.launch {
            orderRepository.getOrderStatus(OrderStatusRequest(orderNo)).collect { response ->
                if (response is ApiResponse.Success) {
                    orderStatusResult.value = response.data.data
                } else {
                    Log.e("PurchaseDurationVM", "checkOrderStatus error: $response")
                }
            }
        }
    }
}
