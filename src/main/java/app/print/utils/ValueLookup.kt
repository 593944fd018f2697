package app.print.utils

/**
 * Lookup of a mapped value; an unmapped or null key gives null.
 */
abstract class ValueLookup(private val valueMap: Map<Any, Any>) {

    fun from(type: Any?): Any? = valueMap[type]
}
