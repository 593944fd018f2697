/*
 * Holds a content style and turns its numeric alignment code into a text label for tracking.
 */
package print.model

data class ContentStyle(
    val backgroundColor: Int? = null,
    val fontId: String,
    val alignment: Int,
    val borderStyle: BorderStyle
) {

    val alignmentTrackingLabel: String
        get() = when (alignment) {
            // Only the codes 1, 3 and 4 have names; any other code gives unknown.
            3 -> "right"
            4 -> "center"
            1 -> "left"
            else -> "unknown"
        }
}
