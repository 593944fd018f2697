package app.article.response

import print.model.AppliedDiscount
import print.model.Discount

/**
 * The discounts of an order after reading, adding or removing a code: the ones applied to it and
 * the ones that can still be applied.
 */
data class OrderDiscountState(
    val appliedDiscounts: List<AppliedDiscount>,
    val discounts: List<Discount>,
)
