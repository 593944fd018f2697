/*
 * Pairs a discount with a flag telling whether it is applied.
 */
package ui.shopping.discount

import print.model.Discount

data class DiscountUiItem(val discount: Discount, val isApplied: Boolean)
