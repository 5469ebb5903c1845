/*
 * Loads duration history page by page from OrderRepository and publishes the growing list through
 * LiveData. fetchHistory reads and updates the shared cursor, hasMore and backing list. A first
 * load restarts from cursor 0 and replaces the list, while a load-more call continues from the
 * stored cursor and appends.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.OrderRepository
import com.braberio.watermelon.core.model.order.DurationHistoryItem
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConsumptionDetailsViewModel(
    private val orderRepository: OrderRepository
) : ViewModel() {
    val history = MutableLiveData<List<DurationHistoryItem>>()
    val isLoading = MutableLiveData<Boolean>()

    private val historyItems = mutableListOf<DurationHistoryItem>()
    // Cursor returned by the last page, used when loading more
    private var cursor = 0L
    val hasMore = MutableLiveData(true)

    fun fetchHistory(loadMore: Boolean = false) {
        // Returns early while a request is in flight, so overlapping requests are not started.
        if (isLoading.value == true) return
        if (loadMore && hasMore.value != true) return
        
        // Setting value directly requires a main-thread caller; results are later posted from the
        // coroutine.
        isLoading.value = true
        // Example: after a page returned cursor 40, fetchHistory(true) requests from 40, while
        // fetchHistory() requests from 0.
        val currentCursor = if (loadMore) cursor else 0L
        
        viewModelScope.launch {
            orderRepository.getDurationHistory(currentCursor).collectLatest { response ->
                isLoading.postValue(false)
                if (response is ApiResponse.Success) {
                    val data = response.data.data
                    if (data != null) {
                        // A fresh load drops earlier pages, and load-more keeps them.
                        if (!loadMore) {
                            historyItems.clear()
                        }
                        historyItems.addAll(data.list)
                        // Posts a copy so observers never hold the mutable backing list.
                        history.postValue(historyItems.toList())
                        
                        cursor = data.cursor
                        hasMore.postValue(data.hasMore)
                    }
                } else {
                    // On failure the list, cursor and hasMore keep their previous values.
                    Log.e("ConsumptionDetailsVM", "fetchHistory error: $response")
                }
            }
        }
    }
}
