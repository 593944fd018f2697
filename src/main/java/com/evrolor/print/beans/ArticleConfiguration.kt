/*
 * Holds a user's book article choices and answers queries on them: the shape id is compared
 * against the three shape constants, and content selections are looked up by key and toggled in
 * place.
 */
package com.evrolor.print.beans

class ArticleConfiguration(
    private val bookShapeId: Int,
    val productId: String,
    val coverContent: CoverConfiguration,
    val inscription: String,
    val contentSelection: List<ContentSelection>,
    val contentStyle: ContentStyle,
    val largePictures: List<String>
) {

    companion object {

        const val SHAPE_PORTRAIT = 1
        const val SHAPE_SQUARE = 2
        const val SHAPE_LANDSCAPE = 3
    }

    fun isPortrait(): Boolean {
        return bookShapeId == SHAPE_PORTRAIT
    }

    fun isSquare(): Boolean {
        return bookShapeId == SHAPE_SQUARE
    }

    fun isLandscape(): Boolean {
        return bookShapeId == SHAPE_LANDSCAPE
    }

    /**
     * Returns the first selection whose key matches, or null when none does.
     */
    fun getContentSelection(key: ContentSelection.Key): ContentSelection? {
        return contentSelection.find {
            it.key == key
        }
    }

    fun updateContentSelection(key: ContentSelection.Key) {
        getContentSelection(key)?.let {
            it.isSelected = !it.isSelected
        }
    }
}
