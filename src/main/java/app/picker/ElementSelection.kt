package app.picker

import java.io.Serializable

/**
 * Where a picker opens: the source, the album to focus in it (by its unique id), whether videos are
 * included, and whether every element of that album is selected once it has loaded.
 */
data class ElementSelection(
    val source: SourceType,
    val at: String? = null,
    val includeVideos: Boolean = false,
    val isSelectAll: Boolean = false,
) : Serializable {
    /** The unique id of the album to focus, or null for the source's first album. */
    val albumId: String?
        get() = at
}
