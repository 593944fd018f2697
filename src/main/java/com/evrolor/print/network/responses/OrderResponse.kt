/*
 * Order summary response: integer prices, shipping type, price, day and date range, an info text
 * and color, an optional address, and the ordered articles. Every field except discounts and
 * articles has a default, and the private discount list is exposed only through discountString.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.Discount
import com.evrolor.print.beans.OrderArticle

class OrderResponse
constructor(val orderId: Int = 0,
            val discountPrice: Int = 0,
            val totalPrice: Int = 0,
            val billedPrice: Int = 0,
            val priceInfo: String = "",
            val isShipping: Boolean = false,
            val shippingTypeId: Int = 0,
            val shippingPrice: Int = 0,
            val shippingMinDays: Int = 0,
            val shippingMaxDays: Int = 0,
            val shippingMinDate: Long = 0,
            val shippingMaxDate: Long = 0,
            val infoText: String = "",
            val infoColor: Int = 0,
            val address: Address? = null,
            val referralCreditsPrice: Int = 0,
            val promotionalDiscountsPrice: Int = 0,
            private val discounts: ArrayList<Discount>,
            val articles: ArrayList<OrderArticle>) {
    val discountString: String
        get() {
            // Collects each discount code in list order and joins them with a comma and space, so
            // codes A and B give "A, B"; with no discounts it returns an empty string.
            return if (discounts.isNotEmpty()) {
                val codes = ArrayList<String>()

                for (discount in discounts) {
                    codes.add(discount.code)
                }

                codes.joinToString(", ")
            } else {
                ""
            }
        }
}
