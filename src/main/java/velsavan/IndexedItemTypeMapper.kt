/*
 * Applies typeOf to the item at the given index of items and returns the result unchanged.
 */
package velsavan

class IndexedItemTypeMapper(
    private val typeOf: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
