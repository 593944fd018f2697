/*
 * A view model that holds a PrintApi and a private LiveData for an order response.
 */
package com.evrolor.print.ui.order.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import orders.OrderResponse
import api.PrintApi

class PastOrderSummaryViewModel(private val printAPI: PrintApi) : ViewModel() {

    private val orders = MutableLiveData<OrderResponse>()

}
