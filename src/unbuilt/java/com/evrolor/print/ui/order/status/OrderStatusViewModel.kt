/*
 * Loads one order's status for a screen and exposes it as a UI state flow. The order id is read
 * from the saved state, and loading starts when the view model is created and can be run again
 * later. Each run switches the state to loading and then stores the API result after mapping it.
 * The companion mapper picks a delivery stage from the delivered flag, the status id, the cancel
 * flag, the shipping max date and the grace days, and picks a string resource for the shipping
 * type.
 */
package com.evrolor.print.ui.order.status

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import orders.OrderDetails
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.reset
import com.evrolor.common.ui.state.setResult
import com.evrolor.common.ui.state.showLoading
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.OrderListItem.ShippingType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import orderstatus.DeliveryStatus
import orderstatus.OrderStatusModel
import api.PrintApi
import res.R
import java.util.Calendar

internal class OrderStatusViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val printAPI: PrintApi
) : ViewModel() {

    private val state = MutableStateFlow<UiState<OrderStatusModel>>(UiStateEmpty(null))
    val uiState: StateFlow<UiState<OrderStatusModel>> = state

    init {
        loadOrderStatus()
    }

    fun resetState() = state.reset(null)

    /**
     * Read on every access, and the !! throws if the key is absent, so the screen must be opened
     * with "extra_order_id" set.
     */
    val orderId: Int
        get() = savedStateHandle["extra_order_id"]!!

    fun loadOrderStatus() {
        viewModelScope.launch {
            state.showLoading()
            // The mapping runs inside the coroutine, so the status-6 date check uses the clock at
            // load time, not at display time.
            val result = printAPI.getOrderStatusDetails(orderId).map { it.mapToOrderStatus() }
            state.setResult(result)
        }
    }

    companion object {

        fun OrderDetails.mapToOrderStatus(): OrderStatusModel {

            // The delivered flag overrides every status id, so a delivered order never reaches the
            // when below.
            val status = if (isDelivered) {
                DeliveryStatus.Delivered
            } else {
                when (orderItem.statusId) {
                    2 -> DeliveryStatus.WaitingForPayment
                    8 -> DeliveryStatus.OrderSuccessful
                    // For status 5, an order that can still be cancelled shows as successful and
                    // one that can no longer be cancelled shows as in production.
                    5 -> if (orderItem.canCancel) {
                        DeliveryStatus.OrderSuccessful
                    } else {
                        DeliveryStatus.Production
                    }

                    // With grace days 3 and the max date passed, this gives DeliveryGracePeriod;
                    // with grace days 0 it gives Delivered.
                    6 -> when {
                        /* STATUS = 6 and Today < shipping_max_date */
                        Calendar.getInstance().timeInMillis < orderItem.shippingMaxDate -> DeliveryStatus.InDelivery
                        /* STATUS = 6 and Today >= shipping_max_date and grace_days > 0 */
                        orderItem.graceDays > 0 -> DeliveryStatus.DeliveryGracePeriod
                        /* STATUS = 6 and Today >= shipping_max_date and grace_days = 0 */
                        else -> DeliveryStatus.Delivered
                    }

                    else -> DeliveryStatus.InDelivery
                }
            }

            return OrderStatusModel(
                deliveryStatus = status,
                shoppingStatuses = shippingStatuses,
                canCancel = orderItem.canCancel,
                trackingUrl = orderItem.trackingUrl,
                graceDays = orderItem.graceDays,
                deliveryService = orderItem.shippingTypeId.let {
                    // ShippingType.from can return null, so an unknown id and NOT_SELECTED both
                    // leave deliveryService null.
                    when (ShippingType.from(it)) {
                        ShippingType.FREE_STANDARD -> R.string.book_shipping_free_shipping
                        ShippingType.TRACKED -> R.string.book_shipping_option1
                        ShippingType.EXPRESS -> R.string.book_shipping_option2
                        ShippingType.NOT_SELECTED -> null
                        null -> null
                    }
                },
                order = orderItem
            )
        }
    }

}
