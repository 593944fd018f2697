/*
 * Cart screen state: the order, optional error text and an optional article to delete.
 */
package app.shopping.cart

import com.evrolor.print.beans.OrderArticle
import print.model.OrderSummary

data class ShoppingBagUiState(
    val order: OrderSummary,
    val showOrderArticleError: String? = null,
    val articleToDelete: OrderArticle? = null
)
