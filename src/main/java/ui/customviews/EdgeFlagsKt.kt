/*
 * Maps each EdgeMode to four mutable flags: TOP sets the first two and BOTTOM the last two.
 */
package ui.customviews

fun EdgeMode.toBooleanList(): MutableList<Boolean> = when (this) {
    EdgeMode.ALL -> mutableListOf(true, true, true, true)
    EdgeMode.TOP -> mutableListOf(true, true, false, false)
    EdgeMode.BOTTOM -> mutableListOf(false, false, true, true)
    EdgeMode.NONE -> mutableListOf(false, false, false, false)
}
