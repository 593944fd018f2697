/*
 * Pairs an optional past order list item with an optional order summary.
 */
package app.shop

import com.evrolor.print.beans.OrderListItem
import print.model.OrderSummary

data class ShopActionsListUiModel(
    val pastOrderListItem: OrderListItem?,
    val order: OrderSummary?
)
