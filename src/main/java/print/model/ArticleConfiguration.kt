/*
 * Describes one book article as immutable data: shape, product, cover, inscription, content
 * choices, style, large pictures and theme. Changes are made by copying, so an existing instance
 * is never altered in place.
 */
package print.model

data class ArticleConfiguration(
    val bookShapeId: Int,
    val productId: String,
    val coverContent: CoverConfiguration,
    val inscription: String,
    val contentSelection: List<ContentSelection>,
    val contentStyle: ContentStyle,
    val largePictures: List<String>,
    val theme: BookPreviewTheme
) {

    /**
     * These are the shape ids that isPortrait, isSquare and isLandscape test; any other
     * bookShapeId makes all three return false.
     */
    companion object {
        const val SHAPE_PORTRAIT = 1
        const val SHAPE_SQUARE = 2
        const val SHAPE_LANDSCAPE = 3
    }

    // Returns a copy where only the entry matching the key gets the new selection state
    fun copyUpdatingContentSelection(key: ContentSelection.ContentKey, isSelected: Boolean) = copy(
        contentSelection = contentSelection.map { item ->
            if (item.key == key) {
                item.copy(isSelected = isSelected)
            } else {
                item
            }
        })

    fun isPortrait() = bookShapeId == SHAPE_PORTRAIT

    fun isSquare() = bookShapeId == SHAPE_SQUARE

    fun isLandscape() = bookShapeId == SHAPE_LANDSCAPE

}
