/*
 * Loads an order's status details from the print service and exposes them as a UI state flow. The
 * order id comes from saved state. Loading starts in init and can be rerun. Each run marks the
 * state as loading, then stores the service result with its success value mapped through
 * toUiModel. toUiModel works out the progress step from the delivered flag, status id, shipping
 * deadline and grace days, and picks a label resource for the shipping type.
 */
package app.core.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.print.api.PrintService
import app.resources3.R
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.resetState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setState
import com.evrolor.print.beans.OrderListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import print.model.OrderStatusDetails
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class OrderStatusViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val printAPI: PrintService,
): ViewModel() {
    /**
     * Starts as content with no model, the same value clearError restores, so the screen has
     * nothing to draw until a load finishes.
     */
    private val progressState = MutableStateFlow<UiState<OrderStatusUiModel>>(UiState.Content(null))
    val uiState: StateFlow<UiState<OrderStatusUiModel>> = progressState

    /**
     * Read as Number so either an Int or a Long stored under the key works; the !! throws if the
     * key is absent.
     */
    val extraOrderId: Int
        get() = savedStateHandle.get<Number>(CommonConst.EXTRA_ORDER_ID)!!.toInt()

    init {
        loadOrderStatus()
    }

    /**
     * Resets the state to empty content, for example after an error has been shown.
     */
    fun clearError() {
        progressState.resetState(null)
    }

    /**
     * Public so the screen can retry; each call launches a new load in the view model scope.
     */
    fun loadOrderStatus() {
        viewModelScope.launch {
            progressState.setLoading()
            progressState.setState(printAPI.getOrderStatusDetails(extraOrderId).mapValue { it.toUiModel() })
        }
    }

    companion object {
        fun OrderStatusDetails.toUiModel() : OrderStatusUiModel {
            // A delivered flag wins over any status id; unlisted ids fall through to InDelivery.
            val progress = if (isDelivered) OrderStatus.Delivered else when (orderItem.statusId) {
                2 -> OrderStatus.WaitingForPayment
                8 -> OrderStatus.OrderSuccessful
                5 -> if (orderItem.canCancel) OrderStatus.OrderSuccessful else OrderStatus.Production
                // Example: status 6 before shippingMaxDate gives InDelivery; after it, graceDays 3
                // gives DeliveryGracePeriod and graceDays 0 gives Delivered. The deadline is
                // compared with the current epoch milliseconds.
                6 -> if (Calendar.getInstance().timeInMillis < orderItem.shippingMaxDate) OrderStatus.InDelivery else if (orderItem.graceDays > 0) OrderStatus.DeliveryGracePeriod else OrderStatus.Delivered
                else -> OrderStatus.InDelivery
            }
            // An unknown type id (from returns null) and NOT_SELECTED both leave the shipping
            // label null.
            val shippingMethodStringResource = when (OrderListItem.ShippingType.from(orderItem.shippingTypeId)) {
                OrderListItem.ShippingType.FREE_STANDARD -> R.string.book_shipping_free_shipping
                OrderListItem.ShippingType.TRACKED -> R.string.book_shipping_option1
                OrderListItem.ShippingType.EXPRESS -> R.string.book_shipping_option2
                OrderListItem.ShippingType.NOT_SELECTED,
                null -> null
            }
            return OrderStatusUiModel(
                progress = progress,
                shippingStatuses = shippingStatuses,
                showCancelButton = orderItem.canCancel,
                trackingUrl = orderItem.trackingUrl,
                graceDays = orderItem.graceDays,
                shippingMethodStringResource = shippingMethodStringResource,
                orderItem = orderItem
            )
        }
    }
}
