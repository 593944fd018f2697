/*
 * Base class for lookups over a fixed map supplied by subclasses. from returns null for any key,
 * including null, that the map does not contain.
 */
package app.print.utils

abstract class ValueLookup<K, V>(private val valueMap: Map<K, V>) {

    fun from(type: K?): V? = valueMap[type]
}
