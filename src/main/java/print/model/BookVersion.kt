/*
 * Pairs a book version number with a Long last-update value.
 */
package print.model

data class BookVersion(val version: Int, val lastUpdate: Long)
