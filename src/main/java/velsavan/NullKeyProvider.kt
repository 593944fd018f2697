/*
 * Stateless singleton that returns null for any item passed to it.
 */
package velsavan

object NullKeyProvider : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = null
}
