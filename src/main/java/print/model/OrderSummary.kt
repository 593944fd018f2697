/*
 * Holds an order's totals as Price values, split into figures with and without shipping, along
 * with shipping type, date range, address, discounts, articles and optional info text, color and
 * tax. Gson maps the JSON key shippingTypeId onto shippingType.
 */
package print.model

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.address.Address
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

class OrderSummary(
    val orderId: Int = 0,
    val discountLocalPrice: Price,
    val shippingLocalPrice: Price,
    val billedLocalPrice: Price,
    val totalPriceWithoutShipping: Price,
    val discountPriceWithoutShipping: Price,
    val billedPriceWithoutShipping: Price,
    val topUpToMinPrice: Price,
    val chargedPrice: Price,
    val priceInfo: String,
    @SerializedName("shippingTypeId")
    val shippingType: ShippingType,
    val shippingMinDate: Long,
    val shippingMaxDate: Long,
    val infoText: String?,
    val infoColor: Int?,
    val address: Address?,
    val appliedDiscounts: List<AppliedDiscount>,
    val availableDiscounts: Int,
    val articles: ArrayList<OrderArticle>,
    val billedPriceTracking: Price,
    val taxLocalPrice: Price?
) {
    companion object {
        /**
         * ISO 4217 code for the euro, named as the default currency for tracking.
         */
        const val DEFAULT_CURRENCY_FOR_TRACKING = "EUR"
    }
}
