/*
 * Gathers an order's shipping data: address, emptyAddress, recommended type and options.
 */
package response

import com.google.gson.annotations.SerializedName
import com.evrolor.print.beans.address.Address
import print.model.OrderSummary
import print.model.ShippingOption
import print.model.ShippingType

/**
 * address may be null while emptyAddress is declared non-null; Gson maps recommendedShippingType
 * to the JSON key recommendedShippingTypeId.
 */
data class OrderShippingResponse(
    val address: Address?,
    val emptyAddress: Address,
    @SerializedName("recommendedShippingTypeId") val recommendedShippingType: ShippingType,
    val options: List<ShippingOption>,
    val order: OrderSummary,
)
