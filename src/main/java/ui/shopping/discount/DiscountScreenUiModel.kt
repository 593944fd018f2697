/*
 * Groups the applied and available discount lists for the discount screen.
 */
package ui.shopping.discount

data class DiscountScreenUiModel(
    val appliedDiscounts: List<*>,
    val availableDiscounts: List<*>,
)
