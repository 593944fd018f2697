/*
 * Declares the events the cart screen emits. Because the class is sealed, a when over
 * ShoppingBagEvent can cover all three cases without an else branch.
 */
package app.shopping.cart

import app.bottomsheet.Marker
import com.evrolor.print.beans.ArticleOption
import print.model.OrderSummary

sealed class ShoppingBagEvent : Marker {
    class QuantityChanged(val quantity: Int, val isSelected: Boolean) : ShoppingBagEvent()
    class OrderSelected(val order: OrderSummary) : ShoppingBagEvent()
    class ActionClicked(val action: ArticleOption.Action) : ShoppingBagEvent()
}
