/*
 * Holds the shop screen's state: an optional past order and summary, campaigns, product groups, a
 * main-screen flag and optional title.
 */
package app.shop

import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.ProductGroup
import print.model.OrderSummary

data class ShopScreenUiModel(val pastOrder: OrderListItem?,
    val order: OrderSummary?,
    val campaigns: List<Any>,
    val productGroups: List<ProductGroup>,
    val isMainScreen: Boolean,
    val title: String? = null,
    val shopOriginalId: String? = null)
