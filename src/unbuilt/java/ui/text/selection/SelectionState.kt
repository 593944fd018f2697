package ui.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

/**
 * Resolves positions against a text layout, translating them between two sets of layout
 * coordinates first.
 *
 * @param layoutResult The [TextLayoutResult] that positions are resolved against
 */
class SelectionState(
    val layoutResult: TextLayoutResult,

    /**
     * Coordinates that positions are translated into before querying [layoutResult]
     */
    var startCoordinates: LayoutCoordinates? = null,

    /**
     * Coordinates that positions are translated from
     */
    var endCoordinates: LayoutCoordinates? = null
) {

    /**
     * Converts the provided [offset] using the bounding box of [startCoordinates] inside
     * [endCoordinates], or an empty rect when either is missing or detached
     */
    fun mapOffset(offset: Offset): Offset {
        // A local copy lets the var be smart-cast to non-null for the checks below.
        val containerCoordinates = startCoordinates
        val transformedOffset = if (containerCoordinates != null) {
            // Only attached coordinates have a bounding box; detached ones fall back to Rect.Zero.
            val localCoordinates = if (containerCoordinates.isAttached) {
                endCoordinates?.localBoundingBoxOf(containerCoordinates)
            } else Rect.Zero
            // A null endCoordinates also yields Rect.Zero, so convertOffset always receives a
            // non-null rect.
            localCoordinates ?: Rect.Zero
        } else Rect.Zero

        return convertOffset(offset, transformedOffset)
    }

    /**
     * Finds the character in [layoutResult] at the given position
     *
     * @param screenCoordinatesOffset Position to look up
     * @param isEndCoordinatesOffset True if the position is passed through [mapOffset] first
     *
     * @return The character index for the current offset
     */
    fun getOffsetForPosition(screenCoordinatesOffset: Offset, isEndCoordinatesOffset: Boolean = true) =
        convertEndToStart(
            if (isEndCoordinatesOffset) mapOffset(screenCoordinatesOffset) else screenCoordinatesOffset
        ).let {
            // The result is a character index into layoutResult.
            layoutResult.getOffsetForPosition(it)
        }

    /**
     * Checks if the horizontal position lies between the left and right edges of the line at its
     * vertical position
     *
     * @param screenCoordinatesOffset Position to check
     *
     * @return True if the position is within the line's horizontal bounds, false otherwise
     */
    fun isWithinLineBounds(screenCoordinatesOffset: Offset): Boolean {
        // The position is mapped through mapOffset first and then translated from end to start
        // space, matching getOffsetForPosition with its default flag.
        convertEndToStart(mapOffset(screenCoordinatesOffset)).apply {
            val lineNumber = layoutResult.getLineForVerticalPosition(this.y)
            // Both edges are inclusive, so a point exactly on the line's left or right edge counts
            // as inside.
            return this.x >= layoutResult.getLineLeft(lineNumber)
                    && this.x <= layoutResult.getLineRight(lineNumber)
        }
    }

    /**
     * Translates the position from [endCoordinates] into [startCoordinates] when both are attached
     *
     * @param screenCoordinatesOffset Position to translate
     *
     * @return The translated position, or the given one unchanged
     */
    fun convertEndToStart(screenCoordinatesOffset: Offset): Offset {
        startCoordinates?.let { startCoordinates ->
            endCoordinates?.let { endCoordinates ->
                if (startCoordinates.isAttached && endCoordinates.isAttached)
                    // localPositionOf maps a point given in endCoordinates into startCoordinates.
                    return startCoordinates.localPositionOf(
                        endCoordinates, screenCoordinatesOffset
                    )
            }
        }

        // If either coordinates object is null or detached, the position is returned untranslated
        // rather than failing.
        return screenCoordinatesOffset
    }

    /**
     * Translates the position from [startCoordinates] into [endCoordinates] when both are attached
     *
     * @param screenCoordinatesOffset Position to translate
     *
     * @return The translated position, or the given one unchanged
     */
    fun convertStartToEnd(screenCoordinatesOffset: Offset): Offset {
        startCoordinates?.let { startCoordinates ->
            endCoordinates?.let { endCoordinates ->
                if (startCoordinates.isAttached && endCoordinates.isAttached)
                    // This is the inverse of convertEndToStart, mapping a point from
                    // startCoordinates into endCoordinates.
                    return endCoordinates.localPositionOf(
                        startCoordinates, screenCoordinatesOffset
                    )
            }
        }

        return screenCoordinatesOffset
    }
}
