package optionsmenu

/**
 * Which actions the page editor offers for the focused page and the frames selected on it; all
 * hidden until a page is focused.
 */
data class OptionsMenuState(
    val selectedElementCount: Int = 0,
    val showEditElement: Boolean = false,
    val showMoveElements: Boolean = false,
    val showDeleteElements: Boolean = false,
    val showCoverShuffle: Boolean = false,
    val showCoverTitle: Boolean = false,
    val showCoverColors: Boolean = false,
    val selectedText: String? = null,
    val showShuffle: Boolean = false,
    val showAddElement: Boolean = false,
    val showAddPhotos: Boolean = false,
    val showCoverLanguage: Boolean = false,
    val showAddText: Boolean = false,
    val showReplacePhoto: Boolean = false,
    val showEditPhoto: Boolean = false,
    val showPageColors: Boolean = false,
)
