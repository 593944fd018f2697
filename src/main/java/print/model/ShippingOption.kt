/*
 * A shipping choice parsed from JSON, where shippingTypeId maps to ShippingType and delivery
 * bounds come as day counts and Long dates.
 */
package print.model

import com.evrolor.common.bean.Price
import com.google.gson.annotations.SerializedName

data class ShippingOption(
    @SerializedName("shippingTypeId")
    val shippingType: ShippingType,
    val minDays: Int,
    val maxDays: Int,
    val minDate: Long,
    val maxDate: Long,
    val localPrice: Price
)
