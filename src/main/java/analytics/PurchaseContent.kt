package analytics

/**
 * Represents an item being purchased.
 * Passed as a parameter to [EventTracker.trackPurchase]
 *
 * @param id identifier of the purchased item.
 * @param quantity of the number of items included in the purchase.
 * @param item_price the price of each unit of the item without currency sign. For example, if the price of an item is $3.99, price should be 3.99
 * @param productId  of the product represented by this item
 * @param productGroup of the product represented by this item. A product group is a type of product (shirts, coats, earring) as opposed to the exact product (men's pink shirt size M)
 */
data class PurchaseContent(
    val id: String,
    val quantity: Int,
    val item_price: Double,
    val productId: String? = null,
    val productGroup: String
)
