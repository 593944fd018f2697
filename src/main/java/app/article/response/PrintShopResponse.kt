/*
 * Holds the shop's product groups, referral credits as a Price, and a nullable latest order.
 */
package app.article.response

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.ProductGroup

data class PrintShopResponse(
    val productGroups: List<ProductGroup>,
    val referralCredits: Price,
    val latestOrder: OrderListItem?,
)
