/*
 * Loads one order's summary and exposes it as observable data for the UI. A successful fetch
 * publishes the summary, an API error publishes null, and any other exception is rethrown into the
 * launched coroutine.
 */
package com.evrolor.print.ui.order.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PrintAPI
import core.NetworkResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import order.OrderSummary

class OrderSummaryViewModel constructor(private val printApi: PrintAPI) : ViewModel() {
    private val orderSummary = MutableLiveData<OrderSummary?>()
    val orderSummaryData: LiveData<OrderSummary?>
        get() = orderSummary

    fun loadOrderSummary(orderId: Int): Job {
        return viewModelScope.launch {
            val result = OrderSummaryFetcher(printApi.getOrder(orderId))
            if (result is NetworkResult.Success) {
                orderSummary.value = result.value
            } else if (result is NetworkResult.Error) {
                // On failure observers receive null, which replaces any summary shown before.
                orderSummary.value = null
            }
        }
    }
}
