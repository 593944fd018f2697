/*
 * Adapts a per-item key function to an index: invoke applies keyOf to items[index], and an index
 * outside the list throws.
 */
package velsavan

class IndexedItemKeyMapper(
    private val keyOf: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
