/*
 * An offer with a numeric type code and its options. isWelcomeDiscount is true only when the code
 * equals 1.
 */
package com.evrolor.common.network.responses

data class Offer(val offerType: Int, val options: OfferOptions) {

    companion object {
        private const val TYPE_WELCOME_DISCOUNT = 1
    }

    fun isWelcomeDiscount() = offerType == TYPE_WELCOME_DISCOUNT
}
