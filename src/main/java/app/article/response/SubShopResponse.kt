/*
 * Holds a sub-shop's product groups with its title and shopOriginalId string.
 */
package app.article.response

import com.evrolor.print.beans.ProductGroup

data class SubShopResponse (
    val productGroups: List<ProductGroup>,
    val shopTitle: String,
    val shopOriginalId: String
)
