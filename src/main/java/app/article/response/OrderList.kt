/*
 * Wraps a list of order items and reports emptiness through EmptyState. When the list has no
 * items, it supplies a fixed displayable with a shopping-bag icon and the orders-empty message.
 */
package app.article.response

import android.content.Context
import app.gallery.EmptyState
import app.gallery.ErrorDisplayable
import app.resources3.DrawableIds
import app.resources6.StringIds
import com.evrolor.print.beans.OrderListItem

class OrderList(val orders: ArrayList<OrderListItem>) : EmptyState {
    /**
     * The list is mutable, so this result can change after construction.
     */
    override fun isEmpty(): Boolean {
        return orders.isEmpty()
    }

    override fun getEmptyErrorDisplayable(): ErrorDisplayable {
        // Builds a new stateless displayable on each call.
        return EmptyOrderDisplayable()
    }

    internal class EmptyOrderDisplayable : ErrorDisplayable {

        override fun getIcon(context: Context): Int {
            return DrawableIds.icon_shopping_bag
        }

        override fun getTitle(context: Context): String {
            return ""
        }

        /**
         * Only this method uses the context, to look up the localized empty-orders text.
         */
        override fun getMessage(context: Context): String {
            return context.getString(StringIds.orders_empty)
        }

    }
}
