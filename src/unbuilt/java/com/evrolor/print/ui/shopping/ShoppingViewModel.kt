package com.evrolor.print.ui.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gk.ApiResult
import hl.Localization
import kotlinx.coroutines.launch
import lp.OrderRequest
import xk.talretorAwaitResult

class ShoppingViewModel : ViewModel() {

    fun getOrder() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            setLoading(true)
            // Without an order, or while on the cart step, a new order is posted; otherwise the existing one is fetched
            val result = if (order == null || step.value == Step.CART) {
                // The new order is tagged with the current localization's country code.
                service.postOrder(OrderRequest(Localization.getCountry().code)).talretorAwaitResult()
            } else {
                service.getOrder(orderId).talretorAwaitResult()
            }
            // Loading is cleared before the result is dispatched, so it is reset on both success
            // and failure.
            setLoading(false)
            when (result) {
                is ApiResult.Success -> onOrderLoaded(result.value)
                is ApiResult.Failure -> onOrderError(result.error)
            }
        }
    }
}
