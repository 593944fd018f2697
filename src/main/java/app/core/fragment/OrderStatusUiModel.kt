/*
 * Holds what the order status screen displays: progress step, tracking steps, cancel flag,
 * tracking link, grace days, optional shipping label resource and the order.
 */
package app.core.fragment

import androidx.annotation.StringRes
import com.evrolor.print.beans.OrderListItem
import print.model.DeliveryTrackingSteps

data class OrderStatusUiModel(
    val progress: OrderStatus,
    val shippingStatuses: List<DeliveryTrackingSteps>,
    val showCancelButton: Boolean,
    val trackingUrl: String?,
    val graceDays: Int,
    @StringRes val shippingMethodStringResource: Int?,
    val orderItem: OrderListItem,
)
