/*
 * Holds a string value together with an Int for its leading icon.
 */
package ui.customviews

data class ValueItem(
    val value: String,
    val leadingIcon: Int,
)
