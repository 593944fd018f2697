/*
 * Wraps a single BorderStyle so it can be passed as a style value.
 */
package print.model

data class Style(val borderStyle: BorderStyle)
