package app.shipping.ui

import print.model.ShippingOption
import app.article.response.OrderShippingState
import print.model.OrderSummary

/**
 * Holds server shipping data plus the local selection, which can differ from what the server has
 * applied.
 */
data class ShippingUiState(
    val data: OrderShippingState,
    // The order the options are for, with its address.
    val order: OrderSummary? = null,
    val isUpdatedShippingOption: Boolean = false,
    // Defaults to the option matching the recommended shipping type.
    val selectedShippingOption: ShippingOption? = data.options.firstOrNull {
        it.shippingType == data.recommendedShippingType
    }
) {
    val options: List<ShippingOption>
        get() = data.options
}
