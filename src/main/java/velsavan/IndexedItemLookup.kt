/*
 * Turns an item function into an index function: invoke applies lookup to items[index].
 */
package velsavan

class IndexedItemLookup(
    private val lookup: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = lookup(items[index])
}
