package app.article.response

import print.model.ShippingOption
import print.model.ShippingType

/**
 * The shipping options of an order and the type the server recommends, which the checkout
 * preselects.
 */
data class OrderShippingState(
    val options: List<ShippingOption>,
    val recommendedShippingType: ShippingType,
)
