/*
 * Wraps transform so callers pass an index, and invoke applies it to items[index].
 */
package velsavan

class IndexedItemMapper(
    private val transform: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
