/*
 * Data class holding a cover's title, font, colors, alignment and picture list.
 */
package print.model

data class CoverConfiguration(
    val title: String,
    val fontId: String,
    val fontSize: Double,
    val color: Int,
    val backgroundColor: Int,
    val alignment: Int,
    val pictures: List<String>
)
