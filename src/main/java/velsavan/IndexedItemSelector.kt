/*
 * Index-based adapter: invoke runs selector on the item at the given index of items.
 */
package velsavan

class IndexedItemSelector(
    private val selector: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}
